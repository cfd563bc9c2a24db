package cn.galbelor.live.message

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cn.galbelor.live.common.app.BaseManager
import cn.galbelor.live.message.views.LiveMessageDialog

import com.solvevio.basedatawrapper.chat.data.XSession
import com.solvevio.basedatawrapper.chat.manager.ChatInterfaceManager

import lib.live.common.message.MessageFragmentManager
import cn.galbelor.live.utils.LogUtils

import shared.common.chat.api.listener.ChatEventChangeListener

object LiveMessageManager : BaseManager() {
    const val TYPE_ROOM_AUDIENCE = 0
    const val TYPE_ROOM_ANCHOR = 1
    const val TAG = "LiveMessageManager"
    var messageFragmentManager: MessageFragmentManager? = null

    private var onChatEventChangeListenerInActivity: ChatEventChangeListener? = null

    var audienceRoomAnchorInfo: XSession? = null

    var roomType: Int? = TYPE_ROOM_AUDIENCE
        set(value) {
            LogUtils.log(TAG, "LiveMessageManager setRoomType :$value")
            field = value
        }

    fun addChatEventChangeListener(listener: ChatEventChangeListener?) {
        ChatInterfaceManager.instance.addChatEventChangeListener(listener)
    }

    /**
     * Kept so onDialogDestroy can re-register this listener after it clears all the others.
     */
    fun addChatEventChangeListenerInActivity(listener: ChatEventChangeListener?) {
        onChatEventChangeListenerInActivity = listener
        ChatInterfaceManager.instance.addChatEventChangeListener(listener)
    }

    fun onChatDetailChildFragmentActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        // Forwarded only when both codes are present; data may still be null.
        if (resultCode != null && requestCode != null) {
            messageFragmentManager?.currentFragment()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ChatInterfaceManager.instance.release()
        // Cleared after release so a later onDialogDestroy has no activity listener to restore.
        onChatEventChangeListenerInActivity = null
    }

    fun onDialogDestroy() {
        messageFragmentManager = null
        with(ChatInterfaceManager.instance ) {
            // Clears every listener, including ones from addChatEventChangeListener. Only the
            // activity listener is added back, so it must be re-added after the clear.
            chatEventChangeListeners().clear()
            addChatEventChangeListener(onChatEventChangeListenerInActivity)
        }
    }

    fun removeChatEventChangeListener(listener: ChatEventChangeListener?) {
        ChatInterfaceManager.instance.removeChatEventChangeListener(listener)
    }

    fun showMessageListAndDetailDialog(activity: FragmentActivity?, xSession: XSession?, from: String) {
        LiveMessageDialog.showWithSession(activity, xSession, from)
    }

    fun showMessageListDialog(activity: FragmentActivity?, from: String) {
        LiveMessageDialog.show(activity, from)
    }
}
