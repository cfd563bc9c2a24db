/*
 * Shows the two call seats in the header of the viewer's call-request page. One
 * FansCallHeaderConnectorMediator per seat ties that seat's profile, control and living-flag views
 * to the shared ViewerFansCallViewModel and to that seat's own connector view model. Shared events
 * (accept, fansStartStream, hostAgreed) carry a position that picks the seat to fill. Each seat's
 * own connector view model can also empty the seat and set its call mode. The mediators are
 * lateinit and built in setupView, so bindObservers and loadData must run only after it.
 */
package cn.galbelor.live.room.scene.fans_call.fragment

import cn.galbelor.aop.permission.PermissionItem
import cn.galbelor.live.R
import cn.galbelor.live.common.app.LiveAlertDialog
import cn.galbelor.live.databinding.LayoutFansCallHeaderControlBinding
import cn.galbelor.live.databinding.LayoutFansCallHeaderLivingFlagBinding
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.scene.fans_call.dialog.FansApplyCallDialog
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallConnectorViewModel
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallViewModel
import cn.galbelor.live.room.widget.ListProfileOperationView

import lib.base.permission.request.PermissionCallback
import lib.base.permission.request.PermissionManager
import util.ToastUtils
import common.live.core.bridge.Live
import common.kit.live.event.room.RoomManageClickEvent
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setOnClick
import cn.galbelor.live.utils.visible
import org.greenrobot.eventbus.EventBus

/**
 * The viewer's page of call requests. Its view models are its FansApplyCallDialog's, so the fragment
 * manager can build the page again when the activity is recreated.
 */
class LiveViewerApplyCallFragment : LiveApplyCallFragment() {

    /**
     * Resolved lazily on first use by casting the parent fragment; a parent of another type throws
     * ClassCastException, and having no parent throws from requireParentFragment.
     */
    val viewerFansCallViewModel: ViewerFansCallViewModel by lazy { (requireParentFragment() as FansApplyCallDialog).viewerFansCallViewModel }
    val connectorOneViewModel: ViewerFansCallConnectorViewModel by lazy { (requireParentFragment() as FansApplyCallDialog).connectorOneViewModel }
    val connectorTwoViewModel: ViewerFansCallConnectorViewModel by lazy { (requireParentFragment() as FansApplyCallDialog).connectorTwoViewModel }

    /**
     * Reading either mediator before setupView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectorOneMediator: FansCallHeaderConnectorMediator
    private lateinit var connectorTwoMediator: FansCallHeaderConnectorMediator

    /**
     * Only position 1 selects seat one; every other value, such as 0 or 3, falls through to seat
     * two.
     */
    private fun getMediatorByPosition(position: Int): FansCallHeaderConnectorMediator {
        return if (position == 1) connectorOneMediator else connectorTwoMediator
    }

    /**
     * The three shared events are handled the same way: the event's fans go into the seat picked
     * by its position, then the list is refreshed.
     */
    override fun bindObservers() {
        super.bindObservers()
        viewerFansCallViewModel.accept.observeEvent(viewLifecycleOwner) {
            getMediatorByPosition(it.position).updateSeatProfile(it.fans)
            refresh()
        }
        viewerFansCallViewModel.fansStartStream.observeEvent(viewLifecycleOwner) {
            getMediatorByPosition(it.position).updateSeatProfile(it.fans)
            refresh()
        }
        viewerFansCallViewModel.hostAgreed.observeEvent(viewLifecycleOwner) {
            getMediatorByPosition(it.position).updateSeatProfile(it.fans)
            refresh()
        }

        // Each mediator subscribes to its own connector view model with the view lifecycle owner.
        connectorOneMediator.observeViewModel()
        connectorTwoMediator.observeViewModel()
    }

    override fun loadData() {
        super.loadData()

        // Runs after super.loadData so a rebuilt view shows any call the connector view models
        // already hold, not only calls that arrive as later events.
        connectorOneMediator.restoreFromViewModel()
        connectorTwoMediator.restoreFromViewModel()
    }

    override fun setupView() {
        super.setupView()

        // Seat one is built with index 1, which matches the value getMediatorByPosition maps to
        // connectorOneMediator.
        connectorOneMediator = with(headerView.binding) {
            FansCallHeaderConnectorMediator(
                1,
                this@LiveViewerApplyCallFragment,
                vFansCallSeatOne,
                lySeatOneControl,
                lySeatOneLivingFlag,
                viewerFansCallViewModel,
                connectorOneViewModel
            )
        }
        connectorTwoMediator = with(headerView.binding) {
            FansCallHeaderConnectorMediator(
                2,
                this@LiveViewerApplyCallFragment,
                vFansCallSeatTwo,
                lySeatTwoControl,
                lySeatTwoLivingFlag,
                viewerFansCallViewModel,
                connectorTwoViewModel
            )
        }

        // Listeners are wired only after both mediators exist.
        connectorOneMediator.setupControls()
        connectorTwoMediator.setupControls()
    }


    /**
     * Keeps no state beyond its constructor arguments; the fragment supplies the lifecycle owner,
     * context and activity for observers, dialogs and permission requests.
     */
    class FansCallHeaderConnectorMediator(
        private val seatIndex: Int,
        private val fragment: LiveApplyCallFragment,
        private val operationView: ListProfileOperationView,
        private val controlViewBinding: LayoutFansCallHeaderControlBinding,
        private val livingFlagBinding: LayoutFansCallHeaderLivingFlagBinding,
        private val viewModel: ViewerFansCallViewModel,
        private val connectorViewModel: ViewerFansCallConnectorViewModel
    ) {

        /**
         * Asks for camera and microphone permission through the fragment's activity, and the
         * shared view model's applyCall(position) runs only from the granted callback.
         */
        fun requestApplyCall(position: Int) {
            val item = PermissionItem(
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO"
            ).rationalMessage(ResourceUtils.getString(R.string.permission_rational_download))
                .deniedMessage(ResourceUtils.getString(R.string.permission_auth_failed_download))
            PermissionManager.from(fragment.requireActivity()).request(item, object : PermissionCallback {
                override fun permissionGranted() {
                    getViewModel().applyCall(position)
                }

                override fun permissionDenied() {
                    // doNothing.
                }
            })
        }

        fun observeViewModel() {
            connectorViewModel.state.observeEvent(fragment.viewLifecycleOwner) {
                // State 1007 empties this seat
                if (it == 1007) {
                    updateSeatProfile(null)
                }
            }
            // Uses observe rather than observeEvent, so the latest call mode is applied again
            // whenever the view's lifecycle becomes active.
            connectorViewModel.callMode.observe(fragment.viewLifecycleOwner) {
                updateCallMode(it)
            }
        }

        fun getConnectorViewModel(): ViewerFansCallConnectorViewModel {
            return connectorViewModel
        }

        fun getViewModel(): ViewerFansCallViewModel {
            return viewModel
        }

        /**
         * stopFansCall runs only from the positive action; no action is set for the negative
         * button.
         */
        fun confirmHangUp() {
            LiveAlertDialog().also {
                it.messageRes = R.string.live_msg_confirm_to_hang_up
                it.positiveBtnTextRes = R.string.live_ok
                it.negativeBtnTextRes = R.string.live_pk_inviting_cancel
                it.positiveAction = Runnable {
                    getConnectorViewModel().stopFansCall()
                }
            }.show(fragment.requireContext())
        }

        /**
         * With no fansCall the seat is shown empty and the call mode falls back to 0.
         */
        fun restoreFromViewModel() {
            updateSeatProfile(connectorViewModel.fansCall?.fans)
            updateCallMode(connectorViewModel.fansCall?.callMode ?: 0)
        }

        fun setupControls() {
            with(controlViewBinding) {

                // The switching toast is shown before the request, whatever its result.
                ivHeaderControlCallMode.setOnClick {
                    ToastUtils.show(ResourceUtils.getString(R.string.live_fans_call_switching))
                    getConnectorViewModel().switchCallMode()
                }

                ivHeaderControlHangUp.setOnClick {
                    confirmHangUp()
                }

                ivHeaderControlSwitchCamera.setOnClickListener {
                    ToastUtils.show(ResourceUtils.getString(R.string.live_fans_call_switching))
                    getConnectorViewModel().switchCamera()
                }

                operationView.onProfileClickListener = object :
                    ListProfileOperationView.OnProfileClickListener {
                    override fun onProfileClicked(
                        view: ListProfileOperationView,
                        info: LiveUserSimpleInfo?
                    ) {
                        // On an empty seat an application is sent only while myApplication has no
                        // current value, so a pending one is not sent twice. On a taken seat a
                        // RoomManageClickEvent carries the fans' mid, or 0L if it is missing.
                        if (getConnectorViewModel().fansCall == null) {
                            if (getViewModel().myApplication.currentValue() == null) {
                                requestApplyCall(0)
                            }
                        } else {
                            EventBus.getDefault().post(
                                RoomManageClickEvent(
                                    getConnectorViewModel().fansCall?.fans?.mid ?: 0L,
                                    "click_fans_call"
                                )
                            )
                        }
                    }

                }
            }
        }

        /**
         * For example, callMode 0 shows the camera switch and the audio icon, while callMode 1
         * hides the switch and shows the video icon.
         */
        fun updateCallMode(callMode: Int) {
            // Camera switching is only offered in call mode 0
            controlViewBinding.ivHeaderControlSwitchCamera.visible(callMode == 0)
            controlViewBinding.ivHeaderControlCallMode.setImageResource(
                if (callMode == 0) R.mipmap.ic_fans_call_header_control_audio else R.mipmap.ic_fans_call_header_control_video
            )
        }

        /**
         * A null info puts a placeholder profile in the seat and hides the controls and living
         * flag. A non-null info shows the real profile with the circle animation and the living
         * flag.
         */
        fun updateSeatProfile(info: LiveUserSimpleInfo?) {
            if (info == null) {
                operationView.profileView.profile = LiveUserSimpleInfo().apply {
                    // An android.resource URI built from the package name and the drawable's
                    // numeric id, so the placeholder loads through the same avatar path as a real
                    // one.
                    avatar =
                        "android.resource://${fragment.requireContext().packageName}/mipmap/${R.mipmap.pic_empty_fans_call_seat}"

                    name = ResourceUtils.getString(
                        if (seatIndex == 1) R.string.live_fans_call_seat_one_empty else R.string.live_fans_call_seat_two_empty
                    )
                    // -1 is passed as the placeholder's gender.
                    gender = -1
                }
                operationView.profileView.circleAnim = false
                controlViewBinding.root.visible(false)
                livingFlagBinding.lavLivingSeatTwo.let {
                    // Cancelled only when running, so emptying an already empty seat does nothing
                    // to the animation.
                    if (it.isAnimating) {
                        livingFlagBinding.lavLivingSeatTwo.cancelAnimation()
                    }
                }
                livingFlagBinding.root.visible(false)
            } else {
                operationView.profileView.apply {
                    profile = info
                    circleAnim = true
                }
                // Controls are shown only when the seat holder is the current user
                controlViewBinding.root.visible(info.mid == Live.getAppBridge().currentUser?.mid)
                livingFlagBinding.root.visible(true)
                livingFlagBinding.lavLivingSeatTwo.let {
                    // Started only when not already running, so repeated updates for the same seat
                    // do not restart it.
                    if (!it.isAnimating) {
                        livingFlagBinding.lavLivingSeatTwo.playAnimation()
                    }
                }
            }
        }

    }
}
