package cn.galbelor.live.room.scene.pk.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseBottomDialog
import cn.galbelor.live.databinding.DialogPkStartBinding
import cn.galbelor.live.room.scene.fans_call.adapter.HostFansCallPagerAdapter
import cn.galbelor.live.room.scene.pk.fragment.InvitePKFragment
import cn.galbelor.live.room.scene.pk.fragment.PKRulesFragment
import cn.galbelor.live.room.scene.pk.fragment.PKSettingFragment
import cn.galbelor.live.room.scene.pk.view.PKSystemEntranceView
import cn.galbelor.live.room.scene.pk.view_model.FetchPKTargetListViewModel
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel
import cn.galbelor.live.utils.ResourceUtils
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The anchor's PK panel: the anchors to invite (recommended ones and friends, a page each), the
 * entrance to the PK matching system, and the settings and rules pages that slide in over it. An
 * invitation sent, or the matching system joined, hands over to the waiting dialog.
 */
class PKStartDialog : BaseBottomDialog<DialogPkStartBinding>() {

    // The activity's, as the room's controls get it, so the panel and its pages are built again
    // when the activity is recreated.
    val pkViewModel: LivePkViewModel by lazy { ViewModelProvider(requireActivity())[LivePkViewModel::class.java] }

    override fun getDialogHeightRatio(): Float = 0.6f

    internal fun targetListViewModel(friends: Boolean): FetchPKTargetListViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FetchPKTargetListViewModel(pkViewModel.sid, friends) as T
        }
        return ViewModelProvider(this, factory)[if (friends) "friends" else "recommend", FetchPKTargetListViewModel::class.java]
    }

    private fun showPage(page: Fragment) {
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
            add(R.id.root_view, page)
            commitAllowingStateLoss()
        }
    }

    private fun showWaiting() {
        PKWaitingDialog().show(parentFragmentManager, "PKWaitingDialog")
        dismiss()
    }

    override fun bindObservers() {
        super.bindObservers()
        pkViewModel.applyPKResult.observeEvent(viewLifecycleOwner) { showWaiting() }
        pkViewModel.joinPKSystemResult.observeEvent(viewLifecycleOwner) { showWaiting() }
    }

    override fun loadData() {
        super.loadData()
        // The settings page reads the PK switches from this config.
        pkViewModel.fetchConfig()
        pkViewModel.liveRoom?.simpleInfo?.let {
            viewBinding.vPkSystemEntrance.showMe(it.avatar ?: "", it.srAvatar ?: "")
        }
    }

    override fun setupView() {
        super.setupView()
        val pages = listOf(
            InvitePKFragment(false),
            InvitePKFragment(true)
        )
        viewBinding.vpPkInvitation.adapter = HostFansCallPagerAdapter(this, pages)
        TabLayoutMediator(viewBinding.ctlPkInvitation, viewBinding.vpPkInvitation) { tab, position ->
            tab.text = ResourceUtils.getString(if (position == 0) R.string.live_pk_recommend_title else R.string.live_pk_friends_title)
        }.attach()

        viewBinding.vPkSystemEntrance.onJoinClickListener = object : PKSystemEntranceView.OnJoinClickListener {
            override fun onJoinClick() {
                pkViewModel.joinPKSystem(true)
            }
        }
        viewBinding.ivSetting.setOnClickListener { showPage(PKSettingFragment()) }
        viewBinding.ivAbout.setOnClickListener { showPage(PKRulesFragment()) }
    }
}
