/*
 * Runs one viewer-side fan-call slot in a live room. It places a small play surface in the
 * fan-call container and has the connector view model either start the viewer's own call or show
 * another fan's call. startSelfCall and showOtherCall each attach the surface, record the call in
 * the shared ViewerFansCallViewModel and give the stream state view a different click action: the
 * control menu for the viewer's own call, a manage event otherwise. bindObserver maps view-model
 * data onto the surface and state view, and a state event of 1007 runs reset. reset reverses each
 * of these steps and detaches the surface.
 */
package cn.galbelor.live.room.scene.fans_call.control


import org.greenrobot.eventbus.EventBus
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import cn.galbelor.live.R
import cn.galbelor.live.common.app.LiveAlertDialog
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallConnectorViewModel
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallViewModel
import cn.galbelor.live.room.scene.fans_call.widget.FansCallControlMenu
import cn.galbelor.live.room.scene.fans_call.widget.FansCallStreamStateView
import cn.galbelor.live.room.widget.PlaySurfaceLayout
import cn.galbelor.live.ui.views.LiveRoomContainer

import util.DensityUtils
import util.ToastUtils
import common.live.core.bridge.ApiClient
import common.kit.live.event.room.RoomManageClickEvent
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setOnClickAction

/**
 * callPosition picks the vertical placement in attachPlaySurface and is the slot key passed to
 * recordFansCall.
 */
class ViewerFansCallConnectorMediator(
    private val callPosition: Int,
    private val activity: FragmentActivity,
    private val roomContainer: LiveRoomContainer,
    private val fansCallContainer: ConstraintLayout,
    private val fansCallViewModel: ViewerFansCallViewModel,
    val viewModel: ViewerFansCallConnectorViewModel
) {
    private val playSurfaceLayout = PlaySurfaceLayout(activity)
    private val streamStateView = FansCallStreamStateView(activity)
    private var menu: FansCallControlMenu? = null
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * The call shown in this slot, or null when the slot is idle; showOtherCall compares against
     * it to skip repeated updates.
     */
    private var currentFansCall: FansCallModel? = null

    init {
        val padding = ResourceUtils.dp2px(1f)
        playSurfaceLayout.setPadding(padding, padding, padding, padding)
        viewModel.callPosition = callPosition
        // Integer math: on a 1080 px wide screen viewWidth is 270 and viewHeight is 270 * 16 / 9 =
        // 480, a 9:16 portrait tile.
        viewWidth = DensityUtils.getScreenWidth() / 4
        viewHeight = viewWidth * 16 / 9
    }

    /**
     * Does nothing once the surface has a parent, so the start and show paths can call it
     * repeatedly.
     */
    fun attachPlaySurface() {
        if (playSurfaceLayout.parent == null) {
            val playContent = roomContainer.livePlayContentView
            // The height is read when this runs. With a 1200 px play area this gives 600: position
            // 1 gets bottomMargin 600 - 480 = 120, which puts its top edge 600 px up. Other
            // positions get 600, which puts their bottom edge there.
            val playSurfaceHeight = playContent.height / 2
            val layoutParams = ConstraintLayout.LayoutParams(viewWidth, viewHeight).apply {
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = if (callPosition == 1) {
                    playSurfaceHeight - viewHeight
                } else {
                    playSurfaceHeight
                }
            }
            fansCallContainer.addView(playSurfaceLayout, layoutParams)
        }
    }

    fun bindObserver() {
        // 0 means the fan's audio / video is on
        viewModel.muteFans.observe(activity) {
            streamStateView.showAudioEnable(it == 0)
        }
        viewModel.callMode.observe(activity) {
            streamStateView.showVideoEnable(it == 0)
        }
        viewModel.profile.observe(activity) {
            // A null avatar is passed on as an empty string.
            playSurfaceLayout.setStreamCover(it.avatar ?: "")
            streamStateView.setProfile(it)
        }
        // 1002/1003 show the connecting hint, 1004 clears it, 1007 ends the call
        viewModel.state.observeEvent(activity) {
            if (it == 1002 || it == 1003) {
                playSurfaceLayout.showStreamState(null, ResourceUtils.getString(R.string.live_fans_call_connecting))
            } else if (it == 1004) {
                // menu is null until showControlMenu has run once; the safe call covers that case.
                menu?.connecting = false
                playSurfaceLayout.dismissStreamState()
            } else if (it == 1007) {
                reset()
            }
        }
    }

    /**
     * The call stops only after the user confirms; cancelling leaves it running.
     */
    private fun hangUp() {
        val dialog = LiveAlertDialog()
        dialog.messageRes = R.string.live_msg_confirm_to_hang_up
        dialog.positiveBtnTextRes = R.string.live_ok
        dialog.negativeBtnTextRes = R.string.live_pk_inviting_cancel
        dialog.positiveAction = Runnable {
            viewModel.stopFansCall()
        }
        dialog.show(activity)
    }

    /**
     * Clears the viewer's pending application and marks them on the call before recording this
     * slot, then attaches the surface. The play view type is set before getPlayView is passed to
     * startFansCall.
     */
    fun startSelfCall(fansCall: FansCallModel) {
        currentFansCall = fansCall
        fansCallViewModel.myApplication.safeSetValue(null)
        fansCallViewModel.onTheCall.value = true
        fansCallViewModel.recordFansCall(callPosition, fansCall)
        attachPlaySurface()
        playSurfaceLayout.setBackgroundResource(R.drawable.live_fans_call_full_bg)
        playSurfaceLayout.setPlayViewType(2)
        viewModel.startFansCall(fansCall, playSurfaceLayout.getPlayView())
        streamStateView.setOnClickAction {
            showControlMenu()
        }
    }

    fun showOtherCall(fansCall: FansCallModel, isRealTime: Boolean) {
        // Returns early only when both the call (by equals) and the real-time flag are unchanged;
        // a change in either one rebuilds the surface.
        if (fansCall == currentFansCall && isRealTime == viewModel.isRealTimeStream) return
        currentFansCall = fansCall
        attachPlaySurface()
        // Real-time streams use view type 3 with the full background; other streams use type 0
        // with the border background.
        if (isRealTime) {
            playSurfaceLayout.setBackgroundResource(R.drawable.live_fans_call_full_bg)
            playSurfaceLayout.setPlayViewType(3)
        } else {
            playSurfaceLayout.setBackgroundResource(R.drawable.live_fans_call_border_bg)
            playSurfaceLayout.setPlayViewType(0)
        }
        viewModel.receiveFansCall(fansCall, playSurfaceLayout.getPlayView(), isRealTime)
        fansCallViewModel.recordFansCall(callPosition, fansCall)
        streamStateView.setOnClickAction {
            currentFansCall?.fans?.let {
                EventBus.getDefault().post(RoomManageClickEvent(it.mid, "click_fans_call"))
            }
        }
    }

    /**
     * Does nothing when the slot has no call. Each call builds a new menu, and connecting starts
     * from the view model's isConnected.
     */
    private fun showControlMenu() {
        currentFansCall ?: return
        menu = FansCallControlMenu(activity).apply {
            isHost = false
            connecting = !viewModel.isConnected
            videoMode = viewModel.callMode.value == 0
            onMenuSelectListener = object : FansCallControlMenu.OnMenuSelectListener {
                override fun onSelected(index: Int) {
                    // Only indexes 1, 2 and 4 have handlers; the two switch actions show a toast
                    // before the view model call.
                    when (index) {
                        1 -> {
                            ToastUtils.show(ResourceUtils.getString(R.string.live_fans_call_switching))
                            viewModel.switchCallMode()
                        }
                        2 -> {
                            ToastUtils.show(ResourceUtils.getString(R.string.live_fans_call_switching))
                            viewModel.switchCamera()
                        }
                        4 -> hangUp()
                    }
                }
            }
            // The menu is anchored to the stream state view, the same view whose click opens it.
            menuContainer = streamStateView
        }
        menu?.show()
    }

    fun reset() {
        val callFansId = currentFansCall?.fans?.mid
        val loginMid = ApiClient.getAppBridge().currentUser()?.mid
        // onTheCall is cleared only when this slot's fan is the logged-in user. It is also cleared
        // when both ids are null.
        if (callFansId == loginMid) {
            fansCallViewModel.onTheCall.value = false
        }
        fansCallViewModel.recordFansCall(callPosition, null)
        currentFansCall = null
        // Drops the menu or manage-event click action set by startSelfCall or showOtherCall.
        streamStateView.setOnClickListener(null)
        menu?.removeFromParent()
        // The view type goes back to 0, the non-real-time type, before the surface is detached.
        playSurfaceLayout.setPlayViewType(0)
        detachPlaySurface()
    }

    /**
     * Does nothing when the surface is not attached.
     */
    fun detachPlaySurface() {
        if (playSurfaceLayout.parent != null) {
            (playSurfaceLayout.parent as ViewGroup).removeView(playSurfaceLayout)
        }
    }

    fun setupView() {
        playSurfaceLayout.streamStateView = streamStateView
        // The nickname click posts the manage event for whichever fan is in the slot, whether the
        // call is the viewer's own or another fan's.
        streamStateView.nickNameView?.setOnClickListener {
            currentFansCall?.fans?.let {
                EventBus.getDefault().post(RoomManageClickEvent(it.mid, "click_fans_call"))
            }
        }

    }
}
