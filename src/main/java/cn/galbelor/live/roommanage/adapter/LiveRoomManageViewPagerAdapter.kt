/*
 * Supplies the two pages of the room-management pager, the manager list and the mute list, and
 * passes both the same view model.
 */
package cn.galbelor.live.roommanage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.galbelor.live.roommanage.fragment.LiveMuteFragment
import cn.galbelor.live.roommanage.fragment.LiveRoomManageFragment
import cn.galbelor.live.roommanage.viewmodel.LiveRoomManageViewModel

class LiveRoomManageViewPagerAdapter(
    activity: FragmentActivity,
    val viewModel: LiveRoomManageViewModel?
) : FragmentStateAdapter(activity) {
    /**
     * Position 0 is the manager list; every other position, which with two items is only 1, is the
     * mute list.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            LiveRoomManageFragment(viewModel)
        }
        else -> {
            LiveMuteFragment(viewModel)
        }
    }

    override fun getItemCount() = 2
}
