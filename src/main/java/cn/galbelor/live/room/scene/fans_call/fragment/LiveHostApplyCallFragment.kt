/*
 * Shows the anchor's version of the call-request page: the shared request list plus two seat
 * headers, each run by a ConnectorMediator that links one connector view model to one seat view
 * and its living flag. setupView builds both mediators, and bindObservers and loadData use them
 * through lateinit fields, so those two throw if they run before setupView. The list refreshes
 * when a fan is removed or a new application arrives. Each seat redraws when its connector reports
 * state 1007 or its mute value changes. Accepting a request is refused while two calls are
 * running, and removing one needs a confirmation first.
 */
package cn.galbelor.live.room.scene.fans_call.fragment

import android.content.ContentResolver

import cn.galbelor.live.R
import cn.galbelor.live.common.app.LiveAlertDialog
import cn.galbelor.live.databinding.LayoutFansCallHeaderLivingFlagBinding
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.scene.fans_call.adapter.FansCallOperationAdapter
import cn.galbelor.live.room.scene.fans_call.dialog.HostFansCallDialog
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.model.ShowFansCallRecommendEvent
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallConnectorViewModel
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallViewModel
import cn.galbelor.live.room.widget.ListProfileOperationView

import util.ToastUtils
import common.kit.live.event.room.RoomManageClickEvent
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setVisible

import org.greenrobot.eventbus.EventBus

/**
 * The anchor's page of call requests. Its view models are its HostFansCallDialog's, so the fragment
 * manager can build the page again when the activity is recreated.
 */
class LiveHostApplyCallFragment : LiveApplyCallFragment() {

    /**
     * Read lazily from the parent dialog, so the first access must come after the fragment is
     * attached. The cast throws if the parent is not a HostFansCallDialog.
     */
    val hostFansCallViewModel: HostFansCallViewModel by lazy { (requireParentFragment() as HostFansCallDialog).hostFansCallViewModel }
    val connectorOneViewModel: HostFansCallConnectorViewModel by lazy { (requireParentFragment() as HostFansCallDialog).connectorOneViewModel }
    val connectorTwoViewModel: HostFansCallConnectorViewModel by lazy { (requireParentFragment() as HostFansCallDialog).connectorTwoViewModel }

    /**
     * Set at construction, before any lifecycle callback can read it, so the isHost branch in
     * setupView always runs for this class.
     */
    init {
        isHost = true
    }

    /**
     * Assigned only in setupView; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectorOneMediator: ConnectorMediator
    private lateinit var connectorTwoMediator: ConnectorMediator

    /**
     * Cancel does nothing. On confirm, the list is not refreshed here; that happens through the
     * removeFans observer in bindObservers.
     */
    private fun showRemoveConfirmDialog(fansCall: FansCallModel) {
        LiveAlertDialog().apply {
            positiveBtnTextRes = R.string.live_ok
            negativeBtnTextRes = R.string.live_pk_inviting_cancel
            messageRes = R.string.live_host_confirm_remove_fans
            positiveAction = Runnable {
                hostFansCallViewModel.removeFans(fansCall)
            }
            show(this@LiveHostApplyCallFragment.requireContext())
        }
    }

    /**
     * The base observers are registered first, then each seat subscribes to its own connector, and
     * then the list-refresh triggers are added.
     */
    override fun bindObservers() {
        super.bindObservers()

        connectorOneMediator.observeConnector()
        connectorTwoMediator.observeConnector()

        hostFansCallViewModel.removeFans.observeEvent(viewLifecycleOwner) {
            refresh()
        }

        hostFansCallViewModel.newApplication.observe(viewLifecycleOwner) {
            refresh()
        }
    }

    /**
     * After the base list loads, each seat is painted from its connector's current call and mute
     * value. This lets a rebuilt page show occupied seats without waiting for a new event.
     */
    override fun loadData() {
        super.loadData()
        connectorOneMediator.loadFansCall()
        connectorTwoMediator.loadFansCall()
    }

    override fun setupView() {
        super.setupView()

        // Seat index 1 picks the seat-one empty label in updateSeatInfo; any other index picks the
        // seat-two label.
        connectorOneMediator = ConnectorMediator(
            1,
            this,
            headerView.binding.vFansCallSeatOne,
            headerView.binding.lySeatOneLivingFlag,
            hostFansCallViewModel,
            connectorOneViewModel
        )

        connectorTwoMediator = ConnectorMediator(
            2,
            this,
            headerView.binding.vFansCallSeatTwo,
            headerView.binding.lySeatTwoLivingFlag,
            hostFansCallViewModel,
            connectorTwoViewModel
        )

        connectorOneMediator.bindClickListeners()
        connectorTwoMediator.bindClickListeners()

        if (isHost) {
            // Only FansCallModel items are handled. Operation 0 accepts a request and operation 2
            // asks to remove it; any other code is ignored.
            applyAdapter.onOperationClickListener = object : FansCallOperationAdapter.OnOperationClickListener {
                override fun onOperationClick(operation: Int, item: Any) {
                    if (item is FansCallModel) {
                        when (operation) {
                            0 -> {
                                // Two seats exist, so two running calls fill them. For example, a
                                // count of 1 lets agreeFansCall go ahead, and a count of 2 shows
                                // the full-seat toast instead.
                                if (hostFansCallViewModel.countOfCalling == 2) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.live_fans_call_seat_full))
                                } else {
                                    hostFansCallViewModel.agreeFansCall(item)
                                }
                            }
                            2 -> {
                                showRemoveConfirmDialog(item)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drives one seat header. It redraws the seat from the connector's current call or mute state
     * and forwards button presses to that connector or to the event bus.
     */
    class ConnectorMediator(
        private val seatIndex: Int,
        private val fragment: LiveApplyCallFragment,
        private val operationView: ListProfileOperationView,
        private val livingFlagBinding: LayoutFansCallHeaderLivingFlagBinding,
        viewModel: HostFansCallViewModel,
        private val connectorViewModel: HostFansCallConnectorViewModel
    ) {

        fun observeConnector() {
            connectorViewModel.state.observeEvent(fragment.viewLifecycleOwner) {
                // Only state 1007 is handled, and it redraws the seat as empty. Other states leave
                // the seat unchanged.
                if (it == 1007) {
                    updateSeatInfo(null)
                }
            }

            connectorViewModel.muteFans.observe(fragment.viewLifecycleOwner) {
                updateMuteButton(it)
            }
        }

        fun loadFansCall() {
            val fansCall = connectorViewModel.fansCall
            updateSeatInfo(fansCall?.fans)

            // A mute value that has not been set yet counts as 0, which draws the disabled mute
            // icon.
            val mute = connectorViewModel.muteFans.value ?: 0
            updateMuteButton(mute)
        }

        fun bindClickListeners() {

            // Button 0 posts a request to show recommendations, 2 asks before hanging up, and 3
            // passes the mute action to the connector. Other indices are ignored.
            operationView.onBtnClickListener = ListProfileOperationView.OnBtnClickListener { view, which ->
                when (which) {
                    0 -> {
                        EventBus.getDefault().post(ShowFansCallRecommendEvent())
                    }
                    2 -> {
                        // Stop Fans Call
                        showHangUpDialog()
                    }
                    3 -> {
                        connectorViewModel.muteFans()
                    }
                }
            }

            // Uses the fan currently in the seat rather than the clicked info, and does nothing
            // while the seat is empty.
            operationView.onProfileClickListener = ListProfileOperationView.OnProfileClickListener { view, info ->
                connectorViewModel.fansCall?.fans?.let {
                    EventBus.getDefault().post(RoomManageClickEvent(it.mid, "click_fans_call"))
                }
            }

        }

        fun updateMuteButton(mute: Int) {
            // Changes the icon only while a fan is seated, so an empty seat keeps the 0 set by
            // updateSeatInfo. Mute 0 shows the disabled icon and any other value shows the enabled
            // one.
            connectorViewModel.fansCall?.fans?.let {
                operationView.btnTwoImgRes =
                    if (mute == 0)
                        R.mipmap.ic_fans_call_mute_fans_disable
                    else
                        R.mipmap.ic_fans_call_mute_fans_enable
            }
        }

        /**
         * A non-null info shows the fan with the hang-up icon and the living flag. Null shows a
         * placeholder with the invite text and hides the flag.
         */
        fun updateSeatInfo(info: LiveUserSimpleInfo?) {
            if (info != null) {
                operationView.profileView.profile = info
                operationView.profileView.circleAnim = true
                operationView.btnOneImgRes = R.mipmap.ic_fans_call_hang_up
                operationView.greenBtnTextRes = 0
                livingFlagBinding.root.setVisible(true)
                // Starts the animation only if it is not already running, so redrawing an occupied
                // seat does not restart it.
                if (!livingFlagBinding.lavLivingSeatTwo.isAnimating) {
                    livingFlagBinding.lavLivingSeatTwo.playAnimation()
                }

            } else {
                val emptyInfo = LiveUserSimpleInfo()
                emptyInfo.avatar =
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + fragment.requireContext().packageName + "/mipmap/" + R.mipmap.pic_empty_fans_call_seat
                emptyInfo.gender = -1
                emptyInfo.name = if (seatIndex == 1) ResourceUtils.getString(R.string.live_fans_call_seat_one_empty) else ResourceUtils.getString(R.string.live_fans_call_seat_two_empty)

                operationView.profileView.profile = emptyInfo
                operationView.profileView.circleAnim = false
                operationView.btnOneImgRes = 0
                operationView.btnTwoImgRes = 0
                operationView.greenBtnTextRes = R.string.live_host_invite_fans_call

                // Stopped before the flag is hidden, so no animation keeps running behind the
                // hidden view.
                if (livingFlagBinding.lavLivingSeatTwo.isAnimating) {
                    livingFlagBinding.lavLivingSeatTwo.cancelAnimation()
                }
                livingFlagBinding.root.setVisible(false)
            }
        }

        fun getConnectorViewModel(): HostFansCallConnectorViewModel {
            return connectorViewModel
        }

        /**
         * Cancel does nothing; confirming tells this seat's connector to stop its call.
         */
        private fun showHangUpDialog() {
            LiveAlertDialog().apply {
                messageRes = R.string.live_msg_confirm_to_hang_up
                positiveBtnTextRes = R.string.live_ok
                negativeBtnTextRes = R.string.live_pk_inviting_cancel
                positiveAction = Runnable {
                    getConnectorViewModel().stopFansCall()
                }
            }.show(fragment.requireContext())
        }

    }

}
