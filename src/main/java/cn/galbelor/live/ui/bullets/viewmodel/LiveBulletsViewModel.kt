/*
 * Turns long-connection bullet actions and timed guide prompts into one LiveData stream for the
 * bullets UI. The constructor registers the view model as the bullet listener, and incoming
 * actions or a clear signal are pushed into newAction. postDelayedBulletsActions stores the
 * handler, room and entry time, then schedules three runnables. The share and say-hi runnables
 * build guide models into newAction, and the third posts a hide event on EventBus. onCleared
 * unregisters the listener and cancels those runnables on the stored handler, while
 * refreshQuickCommentView fills a quick comments view from the API config.
 */
package cn.galbelor.live.ui.bullets.viewmodel

import android.os.Handler

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction
import cn.galbelor.live.net.data.FloatingContentModel
import cn.galbelor.live.net.data.GeneralFloatingModel
import cn.galbelor.live.ui.views.LiveQuickCommentsView

import common.live.core.bridge.ApiClient
import common.live.core.room.LiveRoom
import app.live.core.events.bullets.comment.HideQuickCommentEvent
import cn.galbelor.live.utils.ResourceUtils
import common.live.core.util.RouterUtils
import cn.galbelor.live.utils.ViewUtils

import java.util.LinkedList

import org.greenrobot.eventbus.EventBus

class LiveBulletsViewModel : ViewModel(), LiveRoomLongConnection.BulletListener {

    companion object {
        /**
         * Delays in milliseconds: say-hi fires after 10 s, and the share guide and quick-comment
         * hiding fire after 60 s.
         */
        const val BULLET_MSG_DELAY_TIME_SHARE = 60000L
        const val BULLET_MSG_DELAY_TIME_SAY_HI = 10000L
        const val BULLET_MSG_DELAY_TIME_QUICK_COMMENT = 60000L
    }

    var announcements: Array<String>? = null
    var announcementsCount = 0

    val actions = LinkedList<LiveBroadcastAction>()
    /**
     * Nullable because clearAllMsg pushes null, so observers must handle a null value as well as
     * actions.
     */
    val newAction = MutableLiveData<LiveBroadcastAction?>()

    /**
     * Kept from postDelayedBulletsActions so onCleared can cancel the same runnables; enterTime
     * stays null until that call, which blocks both guides.
     */
    private var handler: Handler? = null
    private var liveRoom: LiveRoom? = null
    private var enterTime: Long? = null

    init {
        // 监听弹幕消息
        LiveRoomLongConnection.getInstance().setBulletListener(this)
    }

    /**
     * Uses value, which LiveData allows only on the main thread, so the listener must be called
     * there.
     */
    override fun onNewBulletAction(action: LiveBroadcastAction) {
        newAction.value = action
    }

    override fun clearAllMsg() {
        newAction.value = null
    }

    override fun onCleared() {
        super.onCleared()

        // Stop receiving bullet actions from the long connection singleton.
        LiveRoomLongConnection.getInstance().setBulletListener(null)

        handler?.let {
            it.removeCallbacks(shareAction)
            it.removeCallbacks(sayHiAction)
            it.removeCallbacks(hideQuickCommentAction)
        }
    }

    /**
     * Each runnable is removed before being posted, so calling this again restarts the timers
     * instead of queueing duplicates; a null handler only stores the room and time.
     */
    fun postDelayedBulletsActions(
        handler: Handler?,
        liveRoom: LiveRoom?,
        enterTime: Long?
    ) {

        this.handler = handler
        this.liveRoom = liveRoom
        this.enterTime = enterTime

        handler?.let {
            it.removeCallbacks(shareAction)
            it.postDelayed(shareAction, BULLET_MSG_DELAY_TIME_SHARE)


            it.removeCallbacks(sayHiAction)
            it.postDelayed(sayHiAction, BULLET_MSG_DELAY_TIME_SAY_HI)

            it.removeCallbacks(hideQuickCommentAction)
            it.postDelayed(hideQuickCommentAction, BULLET_MSG_DELAY_TIME_QUICK_COMMENT)
        }

    }

    /**
     * Builds a three-part floating guide of left icon, text with a leading space, and right icon,
     * each icon 18 by 18; sid falls back to 0 without a room.
     */
    private fun generateNormalGuideModel(
        url: String,
        leftIcon: Int,
        rightIcon: Int,
        content: String
    ): GeneralFloatingModel {
        return GeneralFloatingModel().apply {
            type = 2
            sid = liveRoom?.getSid() ?: 0
            push_filter = "gift"
            jump_data = url

            backgroundList = listOf("#4D000000")

            ufo_data = mutableListOf<FloatingContentModel>().apply {
                // 添加左icon
                add(FloatingContentModel().apply {
                    ud_type = 2
                    setImageRes(leftIcon)
                    width = 18
                    height = 18
                })

                // 添加中间文字
                add(FloatingContentModel().apply {
                    ud_type = 1
                    ud_content = " $content"
                    text_color = "#FFFFFF"
                })

                // 添加右icon
                add(FloatingContentModel().apply {
                    ud_type = 2
                    setImageRes(rightIcon)
                    width = 18
                    height = 18
                })
            }
        }
    }

    /**
     * 分享引导
     */
    private val shareAction = Runnable {
        liveRoom?.let {
            // Shows the guide only if at least the delay has passed since enterTime: with
            // enterTime 0, now 60000 passes since 60000 > 59999, while now 59999 does not. A null
            // room or entry time skips it silently.
            if (enterTime != null && System.currentTimeMillis() - (enterTime ?: 0L) > BULLET_MSG_DELAY_TIME_SHARE - 1) {

                // 添加分享引导
                newAction.value = generateNormalGuideModel(
                    RouterUtils.getShareGuideUrl(),
                    R.drawable.ic_live_bullets_share,
                    R.drawable.ic_live_bullets_share_more,
                    ResourceUtils.getString(R.string.live_guide_share)
                )
            }
        }
    }

    /**
     * 打招呼引导
     */
    private val sayHiAction = Runnable {
        liveRoom?.let {
            // Same check with the 10 s delay; the room must be set, but its value is not used
            // beyond that.
            if (enterTime != null && System.currentTimeMillis() - (enterTime ?: 0L) > BULLET_MSG_DELAY_TIME_SAY_HI - 1) {

                // 添加打招呼引导
                newAction.value = generateNormalGuideModel(
                    RouterUtils.getSayHiGuideUrl(),
                    R.drawable.ic_live_bullets_say_hi,
                    R.drawable.ic_live_bullets_say_hi_more,
                    ResourceUtils.getString(R.string.live_guide_say_hi)
                )

            }
        }
    }

    /**
     * 隐藏快捷评论
     */
    private val hideQuickCommentAction = Runnable {
        // 通知隐藏快捷评论
        EventBus.getDefault().post(HideQuickCommentEvent())
    }

    // 刷新快捷评论
    fun refreshQuickCommentView(
        quickCommentsView: LiveQuickCommentsView?,
        liveRoom: LiveRoom?
    ) {
        quickCommentsView?.let {
            // No anchor hides the view, as do a missing config, an empty list or a limit of zero
            // or less.
            if (liveRoom?.getAnchor() == null)
                ViewUtils.hide(it)
            else {
                // Gender 0 or 1 picks the male list; any other value, including null, picks the
                // female list.
                val comments = when (liveRoom.getAnchor()?.gender) {
                    0, 1 -> ApiClient.getQuickComments()?.maleComments
                    else -> ApiClient.getQuickComments()?.femaleComments
                }
                val limitedNum = ApiClient.getQuickComments()?.limitedNum ?: 0
                if (limitedNum > 0 && comments.isNullOrEmpty().not()) {

                    // 快捷评论数大于指定数量，将随机打乱取前x个
                    val subList = comments!!.let { list ->

                        if (list.size > limitedNum) {
                            // shuffle reorders the config's own list in place and subList returns
                            // a view of it, so later reads of that list see the new order.
                            // Example: 8 comments with limit 5 gives 5 random ones.
                            list.shuffle()
                            list.subList(0, limitedNum)
                        } else list
                    }

                    // Lists at or under the limit are passed whole.
                    it.setData(subList)

                } else ViewUtils.hide(it)
            }
        }
    }

}
