/*
 * Opens the comment detail screen: canOpenComments checks that the caller is a FragmentActivity
 * and that no login is required, and Builder fills the intent extras and starts
 * ActivityCommentDetail.
 */
package cn.galbelor.zuiyouLite.ui.detail.review

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import lorvatix.LorvaTix

/**
 * 评论详情页 开启入口
 */
object CommentDetailLauncher {

    /**
     * @param context 开启页面的Activity
     * @param certifyType 检查到 没有登录 开启登录弹窗的类型(插屏(一定需要登录))
     */
    @JvmStatic
    fun canOpenComments(context: Context, certifyType: Int): Boolean {
        // Other context types never open the screen and skip the login check.
        if (context !is FragmentActivity) return false
        // 需要先校验有没有登录
        return !LorvaTix.requireLoginFor(context, "comment_detail", certifyType)
    }

    class Builder(val context: Context) {
        /**
         * Extras are stored in the intent immediately, so a later call with the same key
         * overwrites an earlier one.
         */
        private val intent = Intent(context, ActivityCommentDetail::class.java)

        fun withPostData(data: CommentBean?): Builder {
            intent.putExtra("key_post_data", data)
            return this
        }

        fun withFromType(fromType: String): Builder {
            intent.putExtra("key_from", fromType)
            return this
        }

        /**
         * No new-task flag is set, so the context passed to Builder should be an Activity.
         */
        fun start() {
            context.startActivity(intent)
        }
    }
}
