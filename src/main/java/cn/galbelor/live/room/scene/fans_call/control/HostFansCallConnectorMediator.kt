/*
 * Runs one host-side fan video-call slot. It adds a PlaySurfaceLayout to the fans-call container
 * and gives its play view to the connector view model to connect or invite. View-model LiveData
 * and events then drive the surface and its stream-state overlay. The handle methods record the
 * call in the shared HostFansCallViewModel under callPosition, and resetFansCall clears that
 * record and detaches the surface. The control menu opens only while fansCall holds a call.
 */
package cn.galbelor.live.room.scene.fans_call.control

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import cn.galbelor.live.R
import cn.galbelor.live.common.app.LiveAlertDialog
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallConnectorViewModel
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallViewModel
import cn.galbelor.live.room.scene.fans_call.widget.FansCallControlMenu
import cn.galbelor.live.room.scene.fans_call.widget.FansCallStreamStateView
import cn.galbelor.live.room.widget.PlaySurfaceLayout
import cn.galbelor.live.ui.views.PublishLiveRoomContainer
import cn.galbelor.live.ui.views.ViewLivePreview
import util.DensityUtils
import util.ToastUtils
import common.kit.live.event.room.RoomManageClickEvent
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.click
import org.greenrobot.eventbus.EventBus

/**
 * Desc:主播端粉丝直播视频通信PlaySurfaceLayout容器
 **/

class HostFansCallConnectorMediator(
    private val callPosition: Int,
    private var hostActivity: FragmentActivity,
    roomContainer: PublishLiveRoomContainer,
    private var livePreview: ViewLivePreview,
    private var fansCallContainer: ConstraintLayout,
    private var fansCallViewModel: HostFansCallViewModel,
    var connectorViewModel: HostFansCallConnectorViewModel
) {

    /**
     * Set once in init from the screen width and used for every attach.
     */
    private var width: Int = 0//视频流容器宽度
    private var height: Int = 0//视频流容器高度
    private val playSurfaceLayout = PlaySurfaceLayout(context = hostActivity)
    private val streamStateView = FansCallStreamStateView(hostActivity)
    private var fansCallMenu: FansCallControlMenu? = null
    private var fansCall: FansCallModel? = null

    init {
        val layoutMargin = ResourceUtils.dpToPx(1f)
        playSurfaceLayout.setPadding(layoutMargin, layoutMargin, layoutMargin, layoutMargin)
        playSurfaceLayout.setBackgroundResource(R.drawable.live_fans_call_full_bg)
        connectorViewModel.callPosition = callPosition
        // A quarter of the screen width with a 9:16 aspect, using integer division: a 1080 px
        // screen gives width 270 and height 270*16/9 = 480.
        width = DensityUtils.getScreenWidth() / 4
        height = width * 16 / 9
    }

    private fun attachPlaySurface() {
        // The parent check stops the surface from being added twice when attach runs again for a
        // slot that is already shown.
        if (playSurfaceLayout.parent == null) {
            val halfHeight = livePreview.height / 2
            val layoutParam = ConstraintLayout.LayoutParams(width, height)
            layoutParam.rightToRight = ConstraintSet.PARENT_ID
            layoutParam.bottomToBottom = ConstraintSet.PARENT_ID
            // Position 1 puts the surface's top edge at the preview's vertical middle, and other
            // positions put its bottom edge there. With a preview height of 1920 and a height of
            // 480, position 1 gets margin 480 and sits 480..960 px from the bottom, while others
            // get margin 960 and sit 960..1440 px from the bottom.
            layoutParam.bottomMargin = if (callPosition == 1) halfHeight - height else halfHeight
            fansCallContainer.addView(playSurfaceLayout, layoutParam)
        }
        playSurfaceLayout.setBackgroundResource(R.drawable.live_fans_call_full_bg)
        // Type 3 marks an active call view, and resetFansCall sets it back to 0.
        playSurfaceLayout.setPlayViewType(3)
    }

    fun observeViewModel() {
        connectorViewModel.muteFans.observe(hostActivity, Observer {
            // A muteFans value of 0 shows audio as enabled; any other value shows it disabled.
            streamStateView.showAudioEnable(it == 0)
        })
        connectorViewModel.callMode.observe(hostActivity, Observer {
            // A callMode of 0 counts as video on, the same test showControlMenu uses for
            // videoMode.
            streamStateView.showVideoEnable(it == 0)
        })
        connectorViewModel.profile.observe(hostActivity, Observer {
            playSurfaceLayout.setStreamCover(it.avatar ?: "")
            streamStateView.setProfile(it)
        })
        // Info events go to the stateless shared observer, which only shows a toast.
        connectorViewModel.info.observeEvent(hostActivity, InviteRefusedObserver)
        connectorViewModel.state.observeEvent(hostActivity, Observer {
            // State 1001 shows the inviting text, 1002 and 1003 show the connecting text, 1004
            // clears the overlay, and 1007 tears the slot down; other values are ignored.
            when {
                it == 1001 -> {
                    playSurfaceLayout.showStreamState(
                        null,
                        ResourceUtils.getString(R.string.live_host_fans_call_inviting)
                    )
                }
                it == 1002 || it == 1003 -> {
                    playSurfaceLayout.showStreamState(
                        null,
                        ResourceUtils.getString(R.string.live_fans_call_connecting)
                    )
                }
                it == 1004 -> {
                    playSurfaceLayout.dismissStreamState()
                }
                it == 1007 -> {
                    resetFansCall()
                }
            }
        })
    }

    /*连麦被拒时的Observer*/
    private object InviteRefusedObserver : Observer<Int> {
        /**
         * Only 8193 or 8196 produce the refused toast; null and other codes do nothing.
         */
        override fun onChanged(it: Int?) {
            if (it == 8193 ||
                it == 8196
            ) {
                ToastUtils.show(ResourceUtils.getString(R.string.live_host_invite_be_refued))
            }
        }
    }

    /**
     * @receiver:显示挂断连麦确认弹窗
     */
    private fun showHangUpDialog() {
        val dialog = LiveAlertDialog()
        dialog.messageRes = R.string.live_msg_confirm_to_hang_up
        dialog.positiveBtnTextRes = R.string.live_ok
        dialog.negativeBtnTextRes = R.string.live_pk_inviting_cancel
        // Only the positive button stops the call; cancelling leaves it running.
        dialog.positiveAction = Runnable {
            connectorViewModel.stopFansCall()
        }
        dialog.show(hostActivity)
    }

    /**
     * @receiver:响应 连麦请求通过
     */
    fun handleFansCallAgreed(fansCall: FansCallModel) {
        LogUtils.log("HostFansCallConnectorMediator", "onFansCallAgreed fansCall:${fansCall}")
        this.fansCall = fansCall
        fansCallViewModel.recordFansCall(callPosition, fansCall)
        // The surface is attached before the play view is handed over, so the view model gets a
        // view that is already in the container.
        attachPlaySurface()
        connectorViewModel.startConnect(fansCall, playSurfaceLayout.getPlayView())
    }

    /**
     * @receiver:响应 主播发起连麦邀请
     */
    fun handleFansCallInvited(fansCall: FansCallModel) {
        LogUtils.log("HostFansCallConnectorMediator", "onFansCallInvited fansCall:${fansCall}")
        this.fansCall = fansCall
        fansCallViewModel.recordFansCall(callPosition, fansCall)
        attachPlaySurface()
        // Same steps as handleFansCallAgreed, but it starts an invitation instead of a connection.
        connectorViewModel.startInvitation(fansCall, playSurfaceLayout.getPlayView())
    }

    /**
     * @receiver:重置PlaySurfaceViewLayout
     */
    fun resetFansCall() {
        // Clearing the shared record frees this position in HostFansCallViewModel.
        fansCallViewModel.recordFansCall(callPosition, null)
        fansCallMenu?.removeFromParent()
        fansCall = null
        playSurfaceLayout.setPlayViewType(0)
        removePlaySurface()
    }

    /**
     * @receiver:移除添加到容器里的视频流播放通道
     */
    private fun removePlaySurface() {
        // The parent is cast to ViewGroup so the surface can be removed from whichever container
        // holds it.
        if (playSurfaceLayout.parent != null) {
            (playSurfaceLayout.parent as ViewGroup).removeView(playSurfaceLayout)
        }
    }

    /**
     * @receiver:相关View的初始化
     */
    fun setupView() {
        playSurfaceLayout.streamStateView = streamStateView

        streamStateView.click {
            showControlMenu()
        }
        // The nickname view may be null, and the event is posted only when a call with fan data
        // exists.
        streamStateView.nickNameView?.click {
            fansCall?.fans?.let { fans ->
                EventBus.getDefault()
                    .post(RoomManageClickEvent(fans.mid, "click_fans_call"))
            }
        }
    }

    /**
     * @receiver:弹出视频流操作菜单
     */
    private fun showControlMenu() {
        // A new menu is built on every click, reflecting the current mute and mode values.
        if (fansCall != null) {
            fansCallMenu = FansCallControlMenu(hostActivity)
            fansCallMenu?.isHost = true
            // Muted when muteFans is exactly 1, including when it has no value yet.
            fansCallMenu?.muted = connectorViewModel.muteFans.value == 1
            fansCallMenu?.videoMode = connectorViewModel.callMode.value == 0
            fansCallMenu?.onMenuSelectListener = object : FansCallControlMenu.OnMenuSelectListener {
                override fun onSelected(menu: Int) {
                    when (menu) {
                        // Item 4 asks for confirmation before hanging up, item 3 calls muteFans on
                        // the view model, and other items do nothing.
                        4 -> {
                            showHangUpDialog()
                        }
                        3 -> {
                            connectorViewModel.muteFans()
                        }
                    }
                }
            }
            // The menu is placed relative to the stream-state overlay.
            fansCallMenu?.menuContainer = streamStateView
            fansCallMenu?.show()
        }
    }

}
