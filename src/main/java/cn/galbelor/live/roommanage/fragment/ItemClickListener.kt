/*
 * Handles taps on list rows. When the tapped entry is a MutedUserItem with user info, it posts a
 * RoomManageClickEvent carrying that user's mid and then a MuteListRefreshEvent on the default
 * EventBus. One shared instance is exposed so adapters can reuse it.
 */
package cn.galbelor.live.roommanage.fragment

import android.view.View
import cn.galbelor.live.manage.event.MuteListRefreshEvent
import app.shared.live.roommanage.model.MutedUserItem
import common.kit.live.event.room.RoomManageClickEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.EventBus

class ItemClickListener : OnItemClickListener {
    companion object {
        val instance = ItemClickListener()
    }

    // Posts a click event for the selected user, followed by a refresh event
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val size = adapter?.data?.size ?: 0
        // A position equal to or past the data size returns without posting anything, which also
        // covers a null adapter list (size 0).
        if (size <= position) return
        val item = adapter?.data?.get(position)
        if (item is MutedUserItem) {
            val info = item.userInfo
            if (info != null) {
                EventBus.getDefault().post(RoomManageClickEvent(info.mid, "click_room_manage"))
                EventBus.getDefault().post(MuteListRefreshEvent())
            }
        }
    }
}
