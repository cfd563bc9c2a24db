/*
 * Handles a media-picker activity result for the comment editor. For either of two request codes,
 * it reads the picked list, the changed list and the reply target from the intent. It then updates
 * the editor view and publishes the selections. Both branches run the same steps in the same
 * order. They differ only in where replyFromPage comes from: the selection activity's static
 * getter or an intent extra. Results that are not RESULT_OK, results with no intent and any other
 * request code do nothing.
 */
package media


import livebus.LiveDataBus
import android.app.Activity
import android.content.Intent
import com.zhihu.matisse.ResultItem

import cn.galbelor.zuiyouLite.ui.publish.mylikevideo.MyLikeVideoSelectActivity
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView

import org.greenrobot.eventbus.EventBus

import app.messages.MediaList
import app.messages.MediaSelection

/**
 * 评论区 onActivityResult 相册的回调处理封装
 */
object CommentMediaResultHandler {
    /**
     * binding may be null, in which case only the events are published; needPost gates only the
     * MediaSelection post, not the MediaList one.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        binding: CommentEditView?,
        needPost: Boolean = false
    ) {
        if (resultCode != Activity.RESULT_OK || data == null) return

        if (requestCode == MyLikeVideoSelectActivity.getRequestCode()) {
            val pickList = data.getParcelableArrayListExtra<ResultItem>("MEDIA_RESULT_LIST")
            val changeList = data.getParcelableArrayListExtra<ResultItem>("MEDIA_CHANGE_LIST")
            // The reply id defaults to 0 when the extra is missing; a null reply name reaches
            // setReplyName as an empty string.
            val replierId = data.getLongExtra("MEDIA_REPLY_ID", 0)
            val replierName = data.getStringExtra("KEY_REPLY_NAME")
            val selectFromPage = MyLikeVideoSelectActivity.getReplyFromPage()
            val isSelectVideo = data.getBooleanExtra("KEY_IS_VIDEO", false)

            // An empty but non-null change list is still passed, so the editor's change list is
            // reset to empty.
            if (changeList != null && binding != null) {
                binding.resetChangeList(changeList)
            }
            // MediaSelection is posted only when needPost is true and the change list has at least
            // one item.
            if (!changeList.isNullOrEmpty() && needPost) {
                EventBus.getDefault()
                    .post(MediaSelection(changeList, replierName, replierId))
            }
            if (binding != null) {
                binding.setReplyName(replierName ?: "", replierId)
            }

            // Picked media go both to EventBus.getDefault().l and to the "event_comment_select_pics" channel.
            if (pickList != null) {
                // One MediaList instance, with its fields set first, goes to EventBus and then to
                // the LiveDataBus channel, so both receivers see the same object.
                val content = MediaList(pickList).also {
                    it.replyFromPage = selectFromPage
                    it.isVideo = isSelectVideo
                }
                EventBus.getDefault().post(content)
                LiveDataBus.getInstance().channel<Any>("event_comment_select_pics").value = content
            }
        } else if (requestCode == 103) {
            val pickList = data.getParcelableArrayListExtra<ResultItem>("MEDIA_RESULT_LIST")
            val changeList = data.getParcelableArrayListExtra<ResultItem>("MEDIA_CHANGE_LIST")
            val replierId = data.getLongExtra("MEDIA_REPLY_ID", 0)
            val replierName = data.getStringExtra("KEY_REPLY_NAME")
            // Unlike the first branch, the page comes from the intent and is -1 when the extra is
            // absent.
            val selectFromPage = data.getIntExtra("KEY_REPLY_FROM_PAGE", -1)
            val isSelectVideo = data.getBooleanExtra("KEY_IS_VIDEO", false)

            if (changeList != null && binding != null) {
                binding.resetChangeList(changeList)
            }
            if (!changeList.isNullOrEmpty() && needPost) {
                EventBus.getDefault()
                    .post(MediaSelection(changeList, replierName, replierId))
            }
            if (binding != null) {
                binding.setReplyName(replierName ?: "", replierId)
            }

            if (pickList != null) {
                val content = MediaList(pickList).also {
                    it.replyFromPage = selectFromPage
                    it.isVideo = isSelectVideo
                }
                EventBus.getDefault().post(content)
                LiveDataBus.getInstance().channel<Any>("event_comment_select_pics").value = content
            }
        }
    }
}
