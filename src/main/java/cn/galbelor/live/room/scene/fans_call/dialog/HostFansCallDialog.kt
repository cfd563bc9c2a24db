/*
 * Runs the host's half-screen fan call panel, a ViewPager2 whose two pages (the application list
 * and the recommendations) are mirrored by tabs. setupView builds the two list view models with
 * the sid, then the pages and the tab mediator. bindObservers then wires the activity's view
 * models to them. The application list's total feeds countOfNew, whose observer rewrites the apply
 * tab title, and an invitation or agreement closes the panel. EventBus registration opens in
 * bindObservers and closes in onDestroy; the one subscriber switches to the recommend page.
 */
package cn.galbelor.live.room.scene.fans_call.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseDialogFragmentWithViewBinding
import cn.galbelor.live.databinding.DialogHostFansCallBinding
import cn.galbelor.live.room.scene.fans_call.adapter.HostFansCallPagerAdapter
import cn.galbelor.live.room.scene.fans_call.fragment.HostRecommendFragment
import cn.galbelor.live.room.scene.fans_call.fragment.LiveHostApplyCallFragment
import cn.galbelor.live.room.scene.fans_call.model.ShowFansCallRecommendEvent
import cn.galbelor.live.room.scene.fans_call.vm.ApplicationListViewModel
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallConnectorViewModel
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallViewModel
import cn.galbelor.live.room.scene.fans_call.vm.RecommendListViewModel
import cn.galbelor.live.ui.views.panel.LiveH5DialogWrapper
import util.DensityUtils
import common.live.core.bridge.ApiClient
import cn.galbelor.live.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bottom half-screen panel with two tabs: the application list at position 0 and recommendations
 * at position 1. It also listens on EventBus so it can jump to the recommend tab. Its view models
 * are the activity's, as LiveHostFansCallViewControl gets them, so the fragment manager can build
 * the panel and its pages again when the activity is recreated.
 */
class HostFansCallDialog : BaseDialogFragmentWithViewBinding<DialogHostFansCallBinding>() {

    val hostFansCallViewModel: HostFansCallViewModel by lazy { ViewModelProvider(requireActivity())[HostFansCallViewModel::class.java] }
    /**
     * The keys "one" and "two" give two separate instances of the same class, and
     * cancelApplication below checks both.
     */
    val connectorOneViewModel: HostFansCallConnectorViewModel by lazy { ViewModelProvider(requireActivity())["one", HostFansCallConnectorViewModel::class.java] }
    val connectorTwoViewModel: HostFansCallConnectorViewModel by lazy { ViewModelProvider(requireActivity())["two", HostFansCallConnectorViewModel::class.java] }

    private lateinit var recommendListViewModel: RecommendListViewModel
    private lateinit var applicationListViewModel: ApplicationListViewModel

    /**
     * Titles live in fields because the TabLayoutMediator callback reads them again each time it
     * rebuilds the tabs.
     */
    private var recommendTitle = ResourceUtils.getString(R.string.live_host_fans_recommend_title)
    private var applyTitle = ResourceUtils.getString(R.string.live_host_fans_apply_call_title)

    private fun changeApplyTitle(newMessageCount: Int) {
        // For example, 3 new applications give the apply title followed by "(3)". Notifying the
        // adapter makes the attached TabLayoutMediator rebuild its tabs, and that is how the new
        // title reaches the tab.
        val countStr = "($newMessageCount)"

        applyTitle = ResourceUtils.getString(R.string.live_host_fans_apply_call_title) + countStr
        viewBinding.vpFansCall.adapter?.notifyDataSetChanged()
    }

    override fun bindObservers() {
        // This is unregistered only in onDestroy, so the two calls must stay paired for the
        // subscriber below to get events.
        EventBus.getDefault().register(this)
        super.bindObservers()
        hostFansCallViewModel.invitation.observeEvent(viewLifecycleOwner) {
            dismiss()
        }
        //主播 接受 连麦请求
        hostFansCallViewModel.agreement.observeEvent(viewLifecycleOwner) {
            dismiss()
        }
        hostFansCallViewModel.countOfNew.observe(viewLifecycleOwner) {
            changeApplyTitle(it.first)
        }
        hostFansCallViewModel.cancelApplication.observeEvent(viewLifecycleOwner) {
            // A cancelled call held by either connector leaves the application list as it is. Only
            // other cancellations reload it.
            val hasBeReject = it.callId == connectorOneViewModel.fansCall?.callId
                    || it.callId == connectorTwoViewModel.fansCall?.callId
            if (!hasBeReject) {
                applicationListViewModel.refresh()
            }
        }
        // 没有红点的情况下也要实时变化过去最新的的值
        applicationListViewModel.total.observe(viewLifecycleOwner) {
            // applicationListViewModel is lateinit and assigned in setupView, so setupView must
            // have run before this. The posted total passes through countOfNew's observer above,
            // so the tab title follows the list total.
            hostFansCallViewModel.countOfNew.postValue(Pair(it.toInt(), false))
        }
    }

    override fun loadData() {
        super.loadData()
        // Sets the title once from any count the activity's view model already holds. With no
        // value yet it shows "(0)".
        changeApplyTitle(hostFansCallViewModel.countOfNew.value?.first ?: 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowFansCallRecommendEvent) {
        // Page 1 is the recommend page, matching the order of fansCallFragments and the mediator's
        // else branch.
        viewBinding.vpFansCall.setCurrentItem(1)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val window = window!!
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 半屏
            attr.height = DensityUtils.getScreenHeight() / 2
            // The panel sits at the bottom with no dim, so the room stays visible above it. The
            // transparent window background leaves only the layout's own background.
            attr.gravity = Gravity.BOTTOM
            attr.windowAnimations = R.style.BottomDialogWithAnimationBottomInOut
            attr.dimAmount = 0.0f
            window.attributes = attr
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun setupView() {
        super.setupView()

        // Builds view models through their (sid: Long) constructor, falling back to the no-arg one
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                try {
                    val con = modelClass.getConstructor(Long::class.java)
                    con.isAccessible = true
                    // Every list view model made here gets the same sid as hostFansCallViewModel.
                    return con.newInstance(hostFansCallViewModel.sid)
                } catch (nse: NoSuchMethodException) {
                    nse.printStackTrace()
                    return modelClass.newInstance()
                }
            }
        }
        // These view models are scoped to this dialog and are cleared when it is destroyed, unlike
        // the activity-scoped ones above.
        val viewModelProvider = ViewModelProvider(this, factory)

        recommendListViewModel = viewModelProvider[RecommendListViewModel::class.java]
        applicationListViewModel = viewModelProvider[ApplicationListViewModel::class.java]

        val applyFragment = LiveHostApplyCallFragment()
        val fansCallFragments =
            listOf(
                applyFragment,
                HostRecommendFragment()
            )

        viewBinding.vpFansCall.apply {
            adapter = HostFansCallPagerAdapter(this@HostFansCallDialog, fansCallFragments)
        }

        TabLayoutMediator(
            viewBinding.ctlFansCall,
            viewBinding.vpFansCall
        ) { tab, position ->
            tab.text =
                if (position == 0) {
                    applyTitle
                } else {
                    recommendTitle
                }
        }.attach()

        viewBinding.ivFansCallHelp.setOnClickListener {
            // Passes hostFansCallViewModel's sid and the help URL from ApiClient.
            LiveH5DialogWrapper.show(
                requireActivity(),
                false,
                false,
                hostFansCallViewModel.sid,
                ApiClient.getHelpUrl(),
                false,
                null,
                0
            )
        }
    }


}
