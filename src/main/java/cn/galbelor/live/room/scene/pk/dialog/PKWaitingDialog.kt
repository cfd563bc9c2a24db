/*
 * Bottom dialog shown while a PK match or a PK reply is pending. It drives its views from two
 * LiveData integer codes on the activity-scoped LivePkViewModel: the matching-system state and the
 * PK state. Each code maps to countdown and animation visibility, the button label, the opponent
 * display or dismissal. loadData fills in the host's own avatar, frame and name. The single button
 * leaves the system, cancels the PK or rejoins, depending on which state is current, and an apply
 * timeout closes the dialog.
 */
package cn.galbelor.live.room.scene.pk.dialog

import androidx.lifecycle.ViewModelProvider
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseBottomDialog
import cn.galbelor.live.databinding.DialogPkSystemMatchingBinding
import cn.galbelor.live.net.data.LiveRoomUserInfo
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel

import util.ToastUtils
import lib.core.live.room.pk.request.event.CancelAllPkRequestBus
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setOnThrottleClickListener
import cn.galbelor.live.utils.setVisible

import org.greenrobot.eventbus.EventBus

class PKWaitingDialog : BaseBottomDialog<DialogPkSystemMatchingBinding>() {

    // The activity's, as PKStartDialog gets it, so the dialog is built again when the activity is
    // recreated.
    val pkViewModel: LivePkViewModel by lazy { ViewModelProvider(requireActivity())[LivePkViewModel::class.java] }

    /**
     * Shows both name labels once a concrete opponent is known and loads that user's avatar.
     */
    private fun showPKTarget(pkUser: LiveRoomUserInfo) {
        cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.tvMyUsername, true)
        cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.tvTargetUsername, true)
        viewBinding.tvTargetUsername.text = pkUser.name
        ImageBinder.loadAvatar(viewBinding.ivTargetAvatar, context, pkUser.avatar)
    }

    /**
     * Hides both names and shows a placeholder avatar while no opponent is known yet.
     */
    private fun showUnknownTarget() {
        cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.tvMyUsername, false)
        cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.tvTargetUsername, false)
        viewBinding.ivTargetAvatar.setImageResource(R.mipmap.ic_pk_system_target_avatar)
    }

    override fun bindObservers() {
        super.bindObservers()
        // 根据匹配系统状态更新界面
        pkViewModel.pkSystemState.observe(viewLifecycleOwner) { state ->
            when (state) {
                -1 -> {
                    cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.tvCountdown, false)
                    cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.lavPkMatching, false)
                    viewBinding.sdvFrame.clearAnimation()
                    viewBinding.btnLeavePkSystem.setText(R.string.live_pk_system_restart)
                }
                // State 1 shows the countdown and animation with the hang-up label and resets the
                // opponent to the placeholder.
                1 -> {
                    cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.tvCountdown, true)
                    viewBinding.btnLeavePkSystem.setText(R.string.live_pk_system_hang_up)
                    cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.lavPkMatching, true)
                    showUnknownTarget()
                }
                3 -> {
                    dismiss()
                }
                -3 -> {
                    val state = pkViewModel.getPKState().value ?: 0
                    if (state <= 0) {
                        dismiss()
                    }
                }
            }
        }
        // 根据PK状态更新界面
        pkViewModel.getPKState().observe(viewLifecycleOwner) { state ->
            when (state) {
                // PK state 1 reuses the countdown views but shows the cancel label; if getPkUser
                // returns null, the opponent view keeps whatever it showed before.
                1 -> {
                    cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.tvCountdown, true)
                    cn.galbelor.live.utils.ViewUtils.setVisible(viewBinding.lavPkMatching, true)
                    viewBinding.btnLeavePkSystem.setText(R.string.live_cancel)
                    val pkUser = pkViewModel.getPkUser()
                    if (pkUser != null) {
                        showPKTarget(pkUser)
                    }
                }

                // Any of these PK states ends the wait.
                3,
                2,
                -4,
                -5,
                -3 -> {
                    dismiss()
                }
            }
        }
        // On apply timeout the dialog tells the user, closes itself, and posts an event asking for
        // every pending PK request to be cancelled.
        pkViewModel.appleTimeout.observeEvent(viewLifecycleOwner, {
            ToastUtils.show(ResourceUtils.getString(R.string.live_pk_apply_timeout))
            dismiss()
            EventBus.getDefault().post(CancelAllPkRequestBus())
        })
    }

    override fun loadData() {
        super.loadData()
        // Without a live room or its simpleInfo, the host's avatar, frame and name stay unset.
        val liveRoom = pkViewModel.getLiveRoom() ?: return
        val simpleInfo = liveRoom.simpleInfo ?: return
        ImageBinder.loadAvatar(viewBinding.ivAvatar, context, simpleInfo.avatar)
        ImageBinder.loadFrame(viewBinding.sdvFrame,simpleInfo.srAvatar)
        viewBinding.tvMyUsername.text = simpleInfo.name
    }

    override fun setupView() {
        super.setupView()
        // 按当前状态离开匹配系统、取消PK或重新加入匹配系统
        viewBinding.btnLeavePkSystem.setOnThrottleClickListener {
            // The matching-system state is checked before the PK state, so when both are 1 a click
            // leaves the system rather than cancelling the PK; other state combinations make the
            // click do nothing.
            if (pkViewModel.pkSystemState.value == 1) {
                pkViewModel.leavePKSystem(false)
            } else if (pkViewModel.getPKState().value == 1) {
                pkViewModel.cancelPK()
            } else if (pkViewModel.pkSystemState.value == 0) {
                pkViewModel.joinPKSystem(true)
            }
        }
    }
}
