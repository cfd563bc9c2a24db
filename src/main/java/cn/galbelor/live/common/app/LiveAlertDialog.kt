/*
 * Centered alert dialog with an optional title, message and two buttons, each hidden when its text
 * is null or empty. Texts can be set directly or by string resource id, before or after showing.
 * Setters only store the value until onViewCreated applies it, and update the views directly
 * afterwards. Clicking a button runs its action and, unless dismissAfterClick is false, dismisses
 * the dialog.
 */
package cn.galbelor.live.common.app

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import cn.galbelor.live.databinding.DialogLiveAlertBinding
import base.common.live.utils.ContextUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.ViewUtils

class LiveAlertDialog : SafeMemoryDialogFragment() {

    private lateinit var viewBinding: DialogLiveAlertBinding
    /**
     * Becomes true at the end of onViewCreated; until then text setters only store their value,
     * since viewBinding may not exist yet.
     */
    private var viewCreated = false

    var title: CharSequence? = null
        set(value) {
            field = value
            if (viewCreated) {
                viewBinding.tvTitle.setTextOrHide(value)
            }
        }

    var message: CharSequence? = null
        set(value) {
            field = value
            if (viewCreated) {
                viewBinding.tvMessage.setTextOrHide(value)
            }
        }

    var positiveBtnText: CharSequence? = null
        set(value) {
            field = value
            if (viewCreated) {
                viewBinding.tvOk.setTextOrHide(value)
            }
        }

    var negativeBtnText: CharSequence? = null
        set(value) {
            field = value
            if (viewCreated) {
                viewBinding.tvCancel.setTextOrHide(value)
            }
        }

    /**
     * Id 0 clears the title; any other id is resolved and assigned through title, so whichever of
     * title and titleRes is set last wins. The other three resource properties work the same way.
     */
    var titleRes: Int = 0
        set(value) {
            field = value
            title = if (value == 0) null else ResourceUtils.getString(value)
        }

    var messageRes: Int = 0
        set(value) {
            field = value
            message = if (value == 0) null else ResourceUtils.getString(value)
        }

    var positiveBtnTextRes: Int = 0
        set(value) {
            field = value
            positiveBtnText = if (value == 0) null else ResourceUtils.getString(value)
        }

    var negativeBtnTextRes: Int = 0
        set(value) {
            field = value
            negativeBtnText = if (value == 0) null else ResourceUtils.getString(value)
        }


    /**
     * Runs before the optional dismiss; null means the click only dismisses.
     */
    var positiveAction: Runnable? = null
    var negativeAction: Runnable? = null
    /**
     * When false, clicks run their action but leave the dialog open, so it has to be dismissed
     * elsewhere.
     */
    var dismissAfterClick: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog: Dialog? = dialog
        // The title bar is dropped here, before the dialog's content is set, because
        // requestWindowFeature must come before content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewBinding = DialogLiveAlertBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // 配置 window 的属性
        if (dialog != null) {
            val window: Window = dialog.window!!
            val params: WindowManager.LayoutParams = window.attributes
            val dm = DisplayMetrics()
            val wm: WindowManager = dialog.window!!.windowManager
            wm.defaultDisplay.getMetrics(dm)
            // Fixed 280dp width converted to pixels and wrapping height; the transparent
            // background lets the layout's own background show around it.
            params.width = ResourceUtils.dp2px(280f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvTitle.setTextOrHide(title)
        viewBinding.tvMessage.setTextOrHide(message)
        viewBinding.tvOk.setTextOrHide(positiveBtnText)
        viewBinding.tvCancel.setTextOrHide(negativeBtnText)
        ViewUtils.onClick(viewBinding.tvOk) {
            positiveAction?.run()
            if (dismissAfterClick) {
                dismiss()
            }
        }
        ViewUtils.onClick(viewBinding.tvCancel) {
            negativeAction?.run()
            if (dismissAfterClick) {
                dismiss()
            }
        }
        viewCreated = true
    }

    fun show(context: Context) {
        // If no fragment manager can be found for the context, nothing is shown.
        ContextUtils.getFragmentManager(context)?.let { showAllowingStateLoss(it, "AlertDialog") }
    }

    companion object {

        const val BTN_POSITIVE = 1
        const val BTN_NEGATIVE = 2

        /**
         * Uses GONE rather than INVISIBLE, so hidden parts take no layout space.
         */
        fun TextView.setTextOrHide(text: CharSequence?) {
            if (text.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                this.text = text
            }
        }
    }
}
