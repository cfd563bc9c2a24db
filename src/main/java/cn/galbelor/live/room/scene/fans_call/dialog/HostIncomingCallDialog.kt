/*
 * Shows a centred prompt for one incoming fan call, where the host can accept with audio, accept
 * with video, or refuse. The caller must set fansCall and fansCallViewModel before showing it.
 * Each button forwards fansCall to the view model when both are set, and it always dismisses. The
 * dialog also closes itself when the view model reports an accept or refuse event.
 */
package cn.galbelor.live.room.scene.fans_call.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.galbelor.live.common.app.BaseDialogFragmentWithViewBinding
import cn.galbelor.live.databinding.DialogHostIncomingCallBinding
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.vm.ViewerFansCallViewModel
import base.common.live.utils.ContextUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.ViewUtils

class HostIncomingCallDialog : BaseDialogFragmentWithViewBinding<DialogHostIncomingCallBinding>() {
    var fansCallViewModel: ViewerFansCallViewModel? = null
    var fansCall: FansCallModel? = null

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val window = window!!
            val attr = window.attributes
            val dm = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(dm)
            // Leaves a 40dp margin on each side. On a 1080px-wide screen at density 3, that is
            // 1080 - 120*2 = 840px.
            attr.width = dm.widthPixels - ResourceUtils.dp2px(40f) * 2
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.CENTER
            // This resolves to the Dialog's setCancelable, so the back key cannot close the
            // prompt. It ends only through a button or a view model event.
            setCancelable(false)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = attr
        }
    }

    override fun buildViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogHostIncomingCallBinding {
        return DialogHostIncomingCallBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // acceptFansCall: 1 = audio, 0 = video
        ViewUtils.setClickListener(viewBinding.ivAcceptWithAudio) {
            fansCall?.let {
                fansCallViewModel?.acceptFansCall(it, 1)
            }
            dismiss()
        }
        ViewUtils.setClickListener(viewBinding.ivAcceptWithVideo) {
            fansCall?.let {
                fansCallViewModel?.acceptFansCall(it, 0)
            }
            dismiss()
        }
        ViewUtils.setClickListener(viewBinding.tvCancel) {
            fansCall?.let {
                fansCallViewModel?.refuseFansCall(it)
            }
            dismiss()
        }
        // These observers are tied to the view lifecycle. With a null view model they never fire,
        // and only a button closes the prompt.
        fansCallViewModel?.accept?.observeEvent(viewLifecycleOwner) {
            dismiss()
        }
        fansCallViewModel?.refuse?.observeEvent(viewLifecycleOwner) {
            dismiss()
        }
    }

    fun show(context: Context) {
        // Returns without showing when the context yields no fragment manager.
        // showAllowingStateLoss lets the prompt appear even after state has been saved.
        val fragmentManager = ContextUtils.getFragmentManager(context) ?: return
        showAllowingStateLoss(fragmentManager, "HostCallDialog")
    }
}
