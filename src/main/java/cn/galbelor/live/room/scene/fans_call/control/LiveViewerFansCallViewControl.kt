/*
 * Drives the viewer side of fan calls in a live room. It registers itself on the activity
 * lifecycle, takes one shared fan-call view model and two keyed connector view models from the
 * activity, and in ON_CREATE binds LiveData observers and builds one mediator per seat (positions
 * 1 and 2). Call-state changes switch what the player shows and hide or restore the first-recharge
 * view. Seat lists and call events go to the mediator matching each call's position. Setting
 * liveRoom feeds its sid to all view models, and stopAllFansCall ends or clears both seats and
 * drops the room.
 */
package cn.galbelor.live.room.scene.fans_call.control

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import cn.galbelor.base.BaseApplication
import cn.galbelor.live.R
import cn.galbelor.live.common.app.LiveAlertDialog
import cn.galbelor.live.net.data.LiveStreamResponse
import cn.galbelor.live.room.scene.fans_call.dialog.FansApplyCallDialog
import cn.galbelor.live.room.scene.fans_call.dialog.HostIncomingCallDialog
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.model.FansSeatModel
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallConnectorViewModel
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallViewModel
import cn.galbelor.live.ui.views.LiveRoomContainer
import common.live.core.bridge.Live
import app.module.live.player.PlayerControl
import common.live.core.room.LiveRoom
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ViewUtils
import sensetime.senseme.com.effects.utils.Accelerometer

class LiveViewerFansCallViewControl(
    val activity: FragmentActivity,
    val roomContainer: LiveRoomContainer,
    val playControl: PlayerControl,
    val fansCallContainer: ConstraintLayout
) : LifecycleObserver {

    companion object {
        const val TAG = "LiveViewerFansCallViewControl"

        /**
         * Builds a cancel/OK confirmation for hanging up; actionAfterConfirm is attached only to
         * the positive button, so cancelling runs nothing.
         */
        fun showConfirmCloseDialog(context: Context, actionAfterConfirm: Runnable) {
            LiveAlertDialog().apply {
                messageRes = R.string.live_msg_confirm_to_hang_up
                negativeBtnTextRes = R.string.live_pk_inviting_cancel
                positiveBtnTextRes = R.string.live_ok
                positiveAction = actionAfterConfirm
            }.show(context)
        }

        /**
         * Static entry point for Java callers that only delegates to showConfirmCloseDialog.
         */
        @JvmStatic
        fun showFansCallConfirmCloseDialog(context: Context, runnable: Runnable) {
            showConfirmCloseDialog(context, runnable)
        }
    }

    /**
     * Each assignment copies the room sid into all three view models, using 0 when the room is
     * null; the connectors get it as both sid and roomId. Seats already known to the room are
     * pushed with setValue, so the assignment must happen on the main thread.
     */
    var liveRoom: LiveRoom? = null
        set(value) {
            field = value
            fansCallViewModel.sid = value?.getSid() ?: 0
            connectorOneViewModel.sid = value?.getSid() ?: 0
            connectorOneViewModel.roomId = value?.getSid() ?: 0
            connectorTwoViewModel.sid = value?.getSid() ?: 0
            connectorTwoViewModel.roomId = value?.getSid() ?: 0
            field?.fansSeatList?.let {
                fansCallViewModel.fansSeat.setValue(FansSeatModel(it))
            }
        }

    /**
     * Holds the host invitation dialog while it is open; showHostInvitationDialog uses it to avoid
     * showing a second dialog, and InvitationDismissListener sets it back to null.
     */
    var invitationDialog: HostIncomingCallDialog? = null

    private var firstChargeView: View

    init {
        // The !! makes construction fail if the room layout lacks the first-recharge view.
        firstChargeView = roomContainer.contentView.findViewById<View>(R.id.lav_first_recharge)!!
        // Lifecycle replays missed events to a newly added observer, so onActivityCreate still
        // runs if the activity is already created.
        activity.lifecycle.addObserver(this)
    }

    lateinit var fansCallViewModel: ViewerFansCallViewModel
    private lateinit var connectorOneViewModel: ViewerFansCallConnectorViewModel
    private lateinit var connectorTwoViewModel: ViewerFansCallConnectorViewModel
    var streamResponse: LiveStreamResponse? = null

    init {
        // View models are scoped to the activity; the keys "one" and "two" yield two separate
        // connector instances of the same class, one per seat.
        val viewModelProvider = ViewModelProvider(activity)
        fansCallViewModel = viewModelProvider.get(ViewerFansCallViewModel::class.java)
        connectorOneViewModel = viewModelProvider.get("one", ViewerFansCallConnectorViewModel::class.java)
        connectorTwoViewModel = viewModelProvider.get("two", ViewerFansCallConnectorViewModel::class.java)
    }

    /**
     * True when either seat's connector reports that the current user is its fan.
     */
    private fun amIAFans():Boolean {
        return connectorOneViewModel.amIAFans || connectorTwoViewModel.amIAFans
    }

    /**
     * Set only when a fan-call state hid the first-recharge view, so the default branch restores
     * the view only in that case.
     */
    private var firstChargeVisibleBeforeFansCall = false

    private fun bindObserver() {
        roomContainer.setup(activity, this, fansCallViewModel)
        // The owner stream comes from seat one's call if it has one, otherwise from seat two, and
        // is an empty string when neither has a call.
        fansCallViewModel.fansCallState.observe(activity, Observer {
            val ownerStream = if (connectorOneViewModel.fansCall != null) {
                connectorOneViewModel.fansCall?.streamIdForViewer.orEmpty()
            } else {
                connectorTwoViewModel.fansCall?.streamIdForViewer.orEmpty()
            }
            when (it) {
                // State 1 plays the owner stream in view mode 3 with the fan-call CDN url; state 2
                // replays the room sid in view mode 1 without a CDN url; any other value returns
                // to the normal room stream.
                1 -> {
                    // play the fan call stream and hide the first recharge entry
                    roomContainer.playSurfaceLayout.apply {
                        playViewMode = 3
                        playControl.play(uid = ownerStream, surfaceView = getPlayView(), videoCdnUrl = streamResponse?.getFansCallCdnUrlOrEmpty())
                    }

                    ViewUtils.setVisibility(fansCallContainer, View.VISIBLE)
                    if (ViewUtils.isVisible(firstChargeView)) {
                        firstChargeVisibleBeforeFansCall = true
                        ViewUtils.setVisible(firstChargeView, false)
                    }
                }
                2 -> {
                    roomContainer.playSurfaceLayout.playViewMode = 1
                    playControl.play(uid = fansCallViewModel.sid.toString(), surfaceView = roomContainer.playSurfaceLayout.getPlayView(), videoCdnUrl = null)

                    fansCallContainer.bringToFront()
                    if (ViewUtils.isVisible(firstChargeView)) {
                        firstChargeVisibleBeforeFansCall = true
                        ViewUtils.setVisible(firstChargeView, false)
                    }
                }
                else -> {
                    LogUtils.log(TAG, "stream response:$streamResponse")
                    // 回到观众初始状态
                    roomContainer.playSurfaceLayout.playViewMode = 1
                    val uid = fansCallViewModel.sid.toString()
                    playControl.play(uid, roomContainer.playSurfaceLayout.getPlayView(), streamResponse?.getNormalCdnUrlOrEmpty())
                    if (firstChargeVisibleBeforeFansCall) {
                        firstChargeVisibleBeforeFansCall = false
                        ViewUtils.setVisible(firstChargeView, true)
                    }
                }
            }
        })
        fansCallViewModel.fansSeat.observe(activity, Observer<FansSeatModel> {
            // Nothing happens when both seats are null. Each seat whose fan mid matches the
            // current user starts a self call, and every other seat is shown as someone else's
            // call. The mediator is chosen by the seat's position field, not by whether it is
            // seatOne or seatTwo. A seat with null fans compares null against the current mid, so
            // it takes the showOtherCall path whenever that mid is non-null.
            if (it.list?.seatOne != null || it?.list?.seatTwo != null) {
                it.list?.seatOne?.takeIf {
                    it.fans?.mid == Live.getAppBridge().getCurrentUser().mid
                }?.let {
                    getMediatorByPosition(it.position).startSelfCall(it)
                }
                it.list?.seatTwo?.takeIf { it.fans?.mid == Live.getAppBridge().getCurrentUser().mid }?.let {
                    getMediatorByPosition(it.position).startSelfCall(it)
                }

                it.list?.seatOne?.takeIf { it.fans?.mid != Live.getAppBridge().getCurrentUser().mid }?.let {
                    getMediatorByPosition(it.position).showOtherCall(it, amIAFans())
                }
                it.list?.seatTwo?.takeIf { it.fans?.mid != Live.getAppBridge().getCurrentUser().mid }?.let {
                    getMediatorByPosition(it.position).showOtherCall(it, amIAFans())
                }
            }
        })

        // After the own call starts on one seat, the other seat is redrawn, since its display
        // depends on amIAFans.
        fansCallViewModel.hostAgreed.observeEvent(activity, Observer {
            getMediatorByPosition(it.position).startSelfCall(it)
            changeAnother(it.position)
        })
        fansCallViewModel.hostRefused.observeEvent(activity, Observer {
            showApplicationRefusedDialog()
        })
        fansCallViewModel.accept.observeEvent(activity, Observer {
            getMediatorByPosition(it.position).startSelfCall(it)
            changeAnother(it.position)
        })

        // A refusal only shows a toast through the shared singleton observer.
        fansCallViewModel.refuse.observeEvent(activity, RefuseHintObserver)

        fansCallViewModel.fansStartStream.observeEvent(activity, Observer {
            val seatMediator = getMediatorByPosition(it.position)
            val current = seatMediator.viewModel.fansCall
            // Redraws the seat only when the started stream's callId differs from the call the
            // seat already holds, so a repeat of the current call is ignored.
            if (current?.callId != it.callId) {
                getMediatorByPosition(it.position).showOtherCall(it, amIAFans())
            }
        })

        fansCallViewModel.hostInvited.observeEvent(activity, Observer {
            // Fills in the current user as the fan when the event has none; this mutates the event
            // payload before it reaches the dialog.
            if (it.fans == null) {
                it.fans = Live.getAppBridge().getCurrentUser()
            }
            showHostInvitationDialog(it)
        })

        connectorOneViewModel.state.observeEvent(activity, Observer { state ->
            when (state) {
                1007 -> {
                    // On state 1007 for seat one, seat two is redrawn, but only while the user is
                    // not a fan on either seat.
                    if (!amIAFans()) changeAnother(1)
                }
                else -> {
                }
            }
        })
        connectorTwoViewModel.state.observeEvent(activity, Observer { state ->
            when (state) {
                1007 -> {
                    // Mirror of seat one: state 1007 here redraws seat one.
                    if (!amIAFans()) changeAnother(2)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Redraws the seat opposite againstPosition: 1 maps to 2, and any other value maps to 1, so
     * changeAnother(2) redraws seat one. A seat with no fansCall is left untouched.
     */
    private fun changeAnother(againstPosition: Int) {
        val another = if (againstPosition == 1) {
            2
        } else {
            1
        }
        getMediatorByPosition(another).let {
            val fansCall = it.viewModel.fansCall
            if (fansCall != null) it.showOtherCall(fansCall, amIAFans())
        }
    }

    private lateinit var seatOneMediator: ViewerFansCallConnectorMediator

    private lateinit var seatTwoMediator: ViewerFansCallConnectorMediator

    /**
     * Position 1 selects seat one and any other number, including 0 or 3, selects seat two. It
     * throws if called before onActivityCreate has built the mediators.
     */
    private fun getMediatorByPosition(position: Int): ViewerFansCallConnectorMediator {
        return if (position == 1) seatOneMediator else seatTwoMediator
    }

    private fun loadFansCall() {
        fansCallViewModel.fetchFansOnSeatList()
    }

    /**
     * Shown only while a room is set; the single OK button runs an empty action.
     */
    private fun showApplicationRefusedDialog() {
        liveRoom?.apply {
            val dialog = LiveAlertDialog()
            dialog.positiveBtnTextRes = R.string.live_ok
            dialog.messageRes = R.string.live_fans_be_remove_application
            dialog.positiveAction = object : Runnable {
                override fun run() {
                }
            }
            dialog.show(activity)
        }
    }

    /**
     * The first invitation creates and shows the dialog. Later invitations that arrive while it is
     * open only swap in the new call and a new dismiss listener, without showing it again. Nothing
     * happens when liveRoom is null.
     */
    private fun showHostInvitationDialog(it: FansCallModel) {
        liveRoom?.apply {
            val hasDialog = (invitationDialog != null)
            if (invitationDialog == null) {
                invitationDialog = HostIncomingCallDialog()
            }
            invitationDialog?.apply {
                fansCallViewModel = this@LiveViewerFansCallViewControl.fansCallViewModel
                fansCall = it
                onDismissListener = InvitationDismissListener(hasDialog,this@LiveViewerFansCallViewControl,it)
                if (!hasDialog) {
                    show(this@LiveViewerFansCallViewControl.activity)
                }
            }
        }
    }

    /**
     * Observers are bound before the mediators exist. This works because LiveData delivers values
     * only once the activity is at least STARTED, which comes after this handler returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreate() {
        setupView()
        bindObserver()
        Accelerometer(BaseApplication.getAppContext()).c()
        seatOneMediator = ViewerFansCallConnectorMediator(1, activity, roomContainer, fansCallContainer, fansCallViewModel, connectorOneViewModel)
        seatTwoMediator = ViewerFansCallConnectorMediator(2, activity, roomContainer, fansCallContainer, fansCallViewModel, connectorTwoViewModel)
        seatOneMediator.setupView()
        seatOneMediator.bindObserver()
        seatTwoMediator.setupView()
        seatTwoMediator.bindObserver()
    }

    /**
     * Pause and resume are forwarded to both seat connectors.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        connectorOneViewModel.onActivityPause()
        connectorTwoViewModel.onActivityPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        connectorOneViewModel.onActivityResume()
        connectorTwoViewModel.onActivityResume()
    }

    /**
     * Called from outside when the room view attaches to or is about to detach from its parent;
     * forwarded to both connectors.
     */
    fun onViewAttachedToParent() {
        connectorOneViewModel.onViewAttachToParent()
        connectorTwoViewModel.onViewAttachToParent()
    }

    fun onViewWillDetachedFromParent() {
        connectorOneViewModel.onViewWillDetachedFromParent()
        connectorTwoViewModel.onViewWillDetachedFromParent()
    }

    private fun setupView() {

    }

    /**
     * Opens the apply dialog only while a room is set.
     */
    fun showApplyCallDialog() {
        liveRoom?.let {
            val dialog = FansApplyCallDialog()
            dialog.show(activity)
        }
    }

    fun stopAllFansCall() {
        // A seat where the user is the fan is stopped through the connector; any other seat is
        // only reset locally and its call cleared.
        if (connectorOneViewModel.amIAFans) {
            connectorOneViewModel.performStopCall()
        } else {
            getMediatorByPosition(1).reset()
            connectorOneViewModel.fansCall = null
        }

        if (connectorTwoViewModel.amIAFans) {
            connectorTwoViewModel.performStopCall()
        } else {
            getMediatorByPosition(2).reset()
            connectorTwoViewModel.fansCall = null
        }

        // postValue delivers the empty seat model asynchronously, so it may arrive after the ids
        // below are already zeroed.
        fansCallViewModel.fansSeat.postValue(FansSeatModel())
        connectorOneViewModel.sid = 0
        connectorOneViewModel.roomId = 0

        connectorTwoViewModel.sid = 0
        connectorTwoViewModel.roomId = 0

        // Runs the liveRoom setter with null, which zeroes fansCallViewModel.sid as well and
        // pushes no seat list.
        liveRoom = null
    }
}
