package cn.galbelor.live.message

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cn.galbelor.live.utils.LogUtils
import com.solvevio.basedatawrapper.chat.data.XSession
import common.live.core.bridge.ApiClient

/**
 * The private messages reachable from a room. The room opens them through the host app's chat
 * (the app bridge); results meant for an open chat screen are handed back to the host.
 */
object LiveMessageManager {
    const val TYPE_ROOM_AUDIENCE = 0
    const val TYPE_ROOM_ANCHOR = 1
    const val TAG = "LiveMessageManager"

    var audienceRoomAnchorInfo: XSession? = null

    var roomType: Int? = TYPE_ROOM_AUDIENCE
        set(value) {
            LogUtils.log(TAG, "LiveMessageManager setRoomType :$value")
            field = value
        }

    fun onChatDetailChildFragmentActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        if (resultCode != null && requestCode != null) {
            ApiClient.getAppBridge()?.handleActivityResult(requestCode, resultCode, data)
        }
    }

    fun showMessageListAndDetailDialog(activity: FragmentActivity?, xSession: XSession?, from: String) {
        activity ?: return
        ApiClient.getAppBridge()?.openChat(activity, xSession, from)
    }

    fun showMessageListDialog(activity: FragmentActivity?, from: String) {
        activity ?: return
        ApiClient.getAppBridge()?.openChat(activity, null, from)
    }
}
