/*
 * Shows a bottom sheet whose ViewPager holds two tabbed pages, room management and the mute list,
 * both fed by one LiveRoomManageViewModel. show() parks the live room in a LiveRoomBinder. When
 * initView runs, it creates the view model and the binder copies the room into it, so the binder
 * must be set before the view is built. The dialog closes itself when a MuteListRefreshEvent
 * arrives.
 */
package cn.galbelor.live.roommanage.fragment

import android.graphics.Color
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseLiveBottomSheetDialog
import cn.galbelor.live.databinding.DialogLiveRoomManageBinding
import cn.galbelor.live.roommanage.adapter.LiveRoomManageViewPagerAdapter
import cn.galbelor.live.roommanage.viewmodel.LiveRoomManageViewModel
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.drawable.DrawableCreator
import cn.galbelor.live.manage.event.MuteListRefreshEvent
import common.live.core.room.LiveRoom
import cn.galbelor.live.utils.ResourceUtils

class LiveRoomMangeDialog : BaseLiveBottomSheetDialog<DialogLiveRoomManageBinding>() {
    /**
     * Set only by show(); if the dialog is created another way it stays null and the view model's
     * liveRoom is never filled.
     */
    private var mediator: LiveRoomManageViewModel.LiveRoomBinder? = null
    private var viewModel: LiveRoomManageViewModel? = null

    private fun initBg() {
        // White fill with two corners rounded by 9dp converted to pixels and the other two left
        // square.
        binding?.root?.background = DrawableCreator.Builder()
            .setSolidColor(Color.WHITE)
            .setCornersRadius(0f, 0f, ResourceUtils.dpToPx(9f), ResourceUtils.dpToPx(9f))
            .build()
    }

    override fun getViewBiding(): DialogLiveRoomManageBinding {
        return DialogLiveRoomManageBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initView() {
        initBg()
        // Scoped to this dialog, so the pager adapter and its pages share this one instance; the
        // binder can only copy the room into it after this line.
        viewModel = ViewModelProvider(this)[LiveRoomManageViewModel::class.java]
        mediator?.attachTo(viewModel)
        binding?.viewpager?.adapter = LiveRoomManageViewPagerAdapter(activity, viewModel)
        if (binding?.tabLayout != null && binding?.viewpager != null) {
            // Position 0 gets the room-manage title and 1 the mute title; any other position keeps
            // no text.
            TabLayoutMediator(
                binding?.tabLayout!!,
                binding?.viewpager!!
            ) { tab, position ->
                when (position) {
                    0 -> tab.text = ResourceUtils.getString(R.string.live_room_manage_title)
                    1 -> tab.text = ResourceUtils.getString(R.string.live_mute_title)
                }
            }.attach()
        }
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        if (event is MuteListRefreshEvent) {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?, liveRoom: LiveRoom?) {
            val dialog = LiveRoomMangeDialog()
            dialog.activity = activity
            dialog.mediator = LiveRoomManageViewModel.LiveRoomBinder().apply {
                setLiveRoom2(liveRoom)
            }
            LiveBottomEnterDlg.showImp(
                dialog,
                Gravity.BOTTOM,
                true
            )
        }
    }
}
