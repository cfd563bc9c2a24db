/*
 * Queues noble-opening effects from the room connection, downloads each animation and publishes
 * ready effects one at a time through newAction. The download callback marks items ready or
 * retries them, pollAndExec publishes the first ready item, and onEffectViewIdle must be called
 * after playback to drop that item and start the next.
 */
package cn.galbelor.live.ui.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection
import cn.galbelor.live.controller.long_connection.actions.OpeningNobleAction
import util.StringUtils
import common.live.core.bridge.AppBridge
import common.live.core.bridge.Live
import shared.core.live.model.noble.NobleEffectModel
import cn.galbelor.live.utils.LogUtils
import util.ThreadUtils
import java.util.LinkedList

class LiveOpeningNobleViewModel : ViewModel(), LiveRoomLongConnection.NobleListener, AppBridge.FileDownloadListener {

    private val TAG = "LiveOpeningNobleViewModel"

    /**
     * Set when an effect is published and cleared only in onEffectViewIdle, so at most one effect
     * plays at a time.
     */
    private var isPlaying = false

    val newAction = MutableLiveData<NobleEffectModel>()

    /**
     * Items are set to 1 after a successful download, 2 once published and -1 after a failed
     * download.
     */
    internal var openingEffectList = LinkedList<NobleEffectModel>()

    init {
        var conn = LiveRoomLongConnection.getInstance()
        conn.setNobleListener(this)
    }

    internal fun downloadEffectElement(item: NobleEffectModel) {
        LiveRoomLongConnection.getInstance().logMessage("download effect ${item.id} ,failed:${item.retryCount}")
        var bridge = Live.getAppBridge()
        bridge.downloadFile(item.anim.avatarBorderAnimUrl, item.anim.avatarBorderAnimUrl, this)
    }

    // plays the first downloaded effect unless one is already playing
    private fun pollAndExec() {

        if (isPlaying) {
            return
        }
        // Scans in queue order, so a ready item can play before an earlier one that is still
        // downloading.
        var item = openingEffectList.firstOrNull { it.state == 1 }
        if (item != null) {
            isPlaying = true
            item.state = 2
            LiveRoomLongConnection.getInstance().logMessage("play effect ${item.id}")
            newAction.value = item
        }

    }

    fun onEffectViewIdle() {

        // Removes every item marked as published, then frees the player for the next ready item.
        var it = openingEffectList.iterator()
        while (it.hasNext()) {
            var item = it.next()
            if (item.state == 2) {
                LiveRoomLongConnection.getInstance().logMessage("finish effect ${item.id}")
                it.remove()
                continue
            }
        }
        isPlaying = false
        pollAndExec()
    }


    override fun onLiveFileDownloadFinished(success: Boolean, uri: String?, path: String?) {

        LiveRoomLongConnection.getInstance().logMessage("download success:$success ,uri:$uri")
        openingEffectList.iterator().let {
            while (it.hasNext()) {
                var item = it.next()
                // One callback updates all non-playing items that share this URL.
                if (item.anim.avatarBorderAnimUrl == uri && item.state != 2) {
                    if (success && !StringUtils.isEmpty(path)) {
                        item.state = 1
                        item.localPath = path!!
                        pollAndExec()
                        continue
                    } else {
                        // After a failure, a retryCount of 0 to 2 triggers another download, so an
                        // item gets four attempts in all before the fourth failure, at retryCount
                        // 3, removes it.
                        item.state = -1
                        //最多重试3次
                        if (item.retryCount < 3) {
                            item.retryCount = item.retryCount + 1
                            downloadEffectElement(item)
                            continue
                        } else {
                            it.remove()
                        }
                    }
                }
            }
        }
    }

    override fun onNobleOpened(action: OpeningNobleAction?) {
        action?.apply {
            LogUtils.log(TAG, "onNobleOpened")
            ThreadUtils.post(AddEffectTask(this, this@LiveOpeningNobleViewModel, this))
        }
    }

    class AddEffectTask(
        val noble: OpeningNobleAction,
        val viewModel: LiveOpeningNobleViewModel,
        val userAction: OpeningNobleAction,
    ) : Runnable {

        //如果其开出了贵族，那么就需要更新头像框信息
        override fun run() {
            // Copies the bubble, avatar and epaulet settings from the action's user onto the
            // current user and writes it back through the bridge before the effect is queued.
            Live.getAppBridge().getCurrentUser().apply {
                this.barrageTextBubbleConfig = userAction.user.barrageTextBubbleConfig
                this.chatTextBubbleConfig = userAction.user.chatTextBubbleConfig
                this.srAvatarModel = userAction.user.srAvatarModel
                this.live_epaulet_list = userAction.user.live_epaulet_list
                Live.getAppBridge().updateCurrentUser(this)
            }
            // Appending the time gives repeated effects with the same animation different ids
            // unless they are created in the same millisecond.
            val id = noble.anim.avatarBorderAnimUrl + "-" + System.currentTimeMillis()
            NobleEffectModel(id, noble.user, noble.anim).apply {
                viewModel.openingEffectList.addLast(this)
                viewModel.downloadEffectElement(this)
            }

        }
    }
}
