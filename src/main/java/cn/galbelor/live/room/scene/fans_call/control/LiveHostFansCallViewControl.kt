/*
 * Runs the host side of fan video calls in a live room, using one shared HostFansCallViewModel and
 * two per-seat connector view models, each driven by a HostFansCallConnectorMediator for seat 1 or
 * 2. The view models are fetched at construction, and on ON_CREATE the observers are bound and
 * both mediators are built. Seat, agreement and invitation updates from the shared view model go
 * to the mediator that matches the call's position. Cancel and agreement events also lower the
 * pending-request counter. Setting liveRoom copies the room id into all three view models and
 * seeds the seat list.
 */
package cn.galbelor.live.room.scene.fans_call.control

import android.content.DialogInterface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.scene.fans_call.dialog.HostFansCallDialog
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.model.FansSeatModel
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallConnectorViewModel
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallViewModel
import cn.galbelor.live.ui.views.PublishLiveRoomContainer
import cn.galbelor.live.ui.views.ViewLivePreview
import util.ToastUtils
import common.live.core.room.LiveRoom
import cn.galbelor.live.utils.ResourceUtils

class LiveHostFansCallViewControl constructor(
    val activity: FragmentActivity,
    val roomContainer: PublishLiveRoomContainer,
    val viewLivePreview: ViewLivePreview,
    val fansCallContainer: ConstraintLayout
) : LifecycleObserver {


    lateinit var hostFansCallViewModel: HostFansCallViewModel

    /**
     * The keys "one" and "two" make the activity-scoped provider return two separate instances of
     * the same class, one per seat.
     */
    private lateinit var connectorOneViewModel: HostFansCallConnectorViewModel
    private lateinit var connectorTwoViewModel: HostFansCallConnectorViewModel
    /**
     * These are assigned only in onActivityCreate, so getMediatorByPosition throws if it is
     * reached before that.
     */
    private lateinit var seatOneMediator: HostFansCallConnectorMediator
    private lateinit var seatTwoMediator: HostFansCallConnectorMediator

    /**
     * Holds the dialog currently shown; its dismiss listener sets this back to null.
     */
    private var fansCallDialog: HostFansCallDialog? = null

    init {
        activity.lifecycle.addObserver(this)
        val viewModelProvider = ViewModelProvider(activity)
        hostFansCallViewModel = viewModelProvider.get(HostFansCallViewModel::class.java)
        connectorOneViewModel =
            viewModelProvider.get("one", HostFansCallConnectorViewModel::class.java)
        connectorTwoViewModel =
            viewModelProvider.get("two", HostFansCallConnectorViewModel::class.java)
    }

    var liveRoom: LiveRoom? = null
        set(value) {
            field = value
            // A null room resets every id to 0L, and the connector view models get the room id as
            // both sid and roomId.
            hostFansCallViewModel.sid =
                value?.roomId ?: 0L
            connectorOneViewModel.sid =
                value?.roomId ?: 0L
            connectorOneViewModel.roomId =
                value?.roomId ?: 0L
            connectorTwoViewModel.sid =
                value?.roomId ?: 0L
            connectorTwoViewModel.roomId =
                value?.roomId ?: 0L
            // A null fansSeatList leaves fansSeat unchanged; a non-null list is wrapped and
            // pushed, which makes the fansSeat observer place each occupied seat.
            field?.fansSeatList?.let {
                val fansSeatModel = FansSeatModel(it)
                hostFansCallViewModel.fansSeat.setValue(fansSeatModel)
            }
        }

    /**
     * The handlers look up mediators that onActivityCreate assigns only after this call returns,
     * so they must not fire before then.
     */
    private fun bindObservers() {
        hostFansCallViewModel.fansSeat.observe(activity, object : Observer<FansSeatModel> {
            override fun onChanged(seats: FansSeatModel) {
                val list = seats.list
                if (null != list) {
                    val fansCallOne = list.seatOne
                    // A seat with no call or no fans counts as empty and is skipped; for example,
                    // seatOne filled and seatTwo null sends only seatOne to a mediator.
                    if (null != fansCallOne && null != fansCallOne.fans) {
                        // The mediator is chosen by the call's own position, not by which slot of
                        // the list it came from.
                        getMediatorByPosition(
                            fansCallOne.position
                        ).handleFansCallAgreed(fansCallOne)
                    }
                }
                if (null != list) {
                    val fansCallTwo = list.seatTwo
                    if (null != fansCallTwo && null != fansCallTwo.fans) {
                        getMediatorByPosition(
                            fansCallTwo.position
                        ).handleFansCallAgreed(fansCallTwo)
                    }
                }
            }
        })
        // A second observer on agreement, registered further down, updates the new-request counter
        // for the same event.
        hostFansCallViewModel.agreement.observeEvent(activity, object : Observer<FansCallModel> {
            override fun onChanged(fansCall: FansCallModel) {
                getMediatorByPosition(fansCall.position).handleFansCallAgreed(fansCall)
            }
        })
        hostFansCallViewModel.invitation.observeEvent(activity, object : Observer<FansCallModel> {
            override fun onChanged(fansCall: FansCallModel) {
                ToastUtils.show(ResourceUtils.getString(R.string.live_host_invite_success))
                getMediatorByPosition(fansCall.position).handleFansCallInvited(fansCall)
            }
        })
        hostFansCallViewModel.cancelApplication.observeEvent(activity, object : Observer<FansCallModel> {
            override fun onChanged(fansCall: FansCallModel) {
                // A cancelled call whose callId matches either seat's current call is already
                // connected and was not counted as new, so the counter stays as it is.
                if (fansCall.callId == connectorOneViewModel.fansCall?.callId
                    || fansCall.callId == connectorTwoViewModel.fansCall?.callId
                ) {
                    //当前正在视频连线
                } else {
                    //未在视频连线中，减去一次 new count
                    var curCountOfNew = hostFansCallViewModel.countOfNew.value?.first ?: 0
                    // Clamps at zero: 3 becomes 2, while 0 stays 0; the pair's second element is
                    // always false here.
                    if (curCountOfNew > 0) {
                        curCountOfNew -= 1
                    }
                    // postValue delivers later on the main thread, so countOfNew.value still shows
                    // the old number right after this line.
                    hostFansCallViewModel.countOfNew.postValue(Pair(curCountOfNew, false))
                }
            }
        })
        hostFansCallViewModel.agreement.observeEvent(activity, object : Observer<FansCallModel> {
            override fun onChanged(fansCall: FansCallModel) {
                var curCountOfNew = hostFansCallViewModel.countOfNew.value?.first ?: 0
                if (curCountOfNew > 0) {
                    curCountOfNew -= 1
                }
                hostFansCallViewModel.countOfNew.postValue(Pair(curCountOfNew, false))
            }
        })
    }

    /**
     * Any position other than 1, such as 0 or 3, maps to seat two.
     */
    private fun getMediatorByPosition(position: Int): HostFansCallConnectorMediator {
        return if (position == 1) {
            seatOneMediator
        } else {
            seatTwoMediator
        }
    }

    private fun loadFansCall() {
        hostFansCallViewModel.fetchFansOnSeatList()
    }

    /**
     * Each mediator gets its seat number with the matching connector view model and the shared
     * one, and setupView runs before observeViewModel.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreate() {
        bindObservers()
        seatOneMediator = HostFansCallConnectorMediator(
            1,
            activity,
            roomContainer,
            viewLivePreview,
            fansCallContainer,
            hostFansCallViewModel,
            connectorOneViewModel
        )
        seatOneMediator.setupView()
        seatOneMediator.observeViewModel()
        seatTwoMediator = HostFansCallConnectorMediator(
            2,
            activity,
            roomContainer,
            viewLivePreview,
            fansCallContainer,
            hostFansCallViewModel,
            connectorTwoViewModel
        )
        seatTwoMediator.setupView()
        seatTwoMediator.observeViewModel()
    }

    /**
     * These two methods have no lifecycle annotation, so the owner must call them to forward pause
     * and resume to both seats.
     */
    fun onActivityPause() {
        connectorOneViewModel.onActivityPause()
        connectorTwoViewModel.onActivityPause()
    }

    fun onActivityResume() {
        connectorOneViewModel.onActivityResume()
        connectorTwoViewModel.onActivityResume()
    }

    fun quickInviteFans(profile: LiveUserSimpleInfo) {
        // When both seats hold a call, no invite is sent and the dialog opens instead.
        if (connectorOneViewModel.fansCall != null
            && connectorTwoViewModel.fansCall != null
        ) {
            showHostFansCallDialog()
        } else {
            var available = true
            val fansOne = connectorOneViewModel.fansCall?.fans
            // A profile whose mid already sits in either seat is not invited again; for example,
            // seat one holding mid 7 and inviting mid 7 opens the dialog, while inviting mid 9
            // calls inviteFansCall.
            if (null == fansOne || fansOne.mid != profile.mid) {
                val fansTwo = connectorTwoViewModel.fansCall?.fans
                if (null == fansTwo || fansTwo.mid != profile.mid) {
                    available = true
                } else {
                    available = false
                }
            } else {
                available = false
            }
            if (available) {
                hostFansCallViewModel.inviteFansCall(profile)
            } else {
                showHostFansCallDialog()
            }
        }
    }

    /**
     * Each call creates a new dialog and replaces the stored reference, and showAllowingStateLoss
     * lets it show even after the activity's state has been saved.
     */
    fun showHostFansCallDialog() {
        fansCallDialog = HostFansCallDialog()
        fansCallDialog?.onDismissListener = object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                fansCallDialog = null
            }
        }
        fansCallDialog?.showAllowingStateLoss(activity.supportFragmentManager, "HostFansCallDialog")
    }
}
