/*
 * Dialog base that docks its window to the bottom of the screen at full width in onStart, once the
 * dialog window exists. Height comes from getDialogHeightRatio, which subclasses override, while
 * binding and lifecycle hooks come from the parent class.
 */
package cn.galbelor.live.common.app

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import cn.galbelor.live.R
import util.DensityUtils

open class BaseBottomDialog<VB : ViewBinding> : BaseDialogFragmentWithViewBinding<VB>() {

    /**
     * 范围：0 to 1，0 表示不限制高度，1 表示充满高度
     * 如果需要限制高度可重写此方法
     */
    open fun getDialogHeightRatio(): Float = 0f

    override fun onStart() {
        super.onStart()

        // 配置 window 的属性
        val dialog = dialog
        if (dialog != null) {
            val window: Window = dialog.window!!
            val params: WindowManager.LayoutParams = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Only exact 0 and 1 get the wrap and fill cases; any other ratio scales the screen
            // height, e.g. 0.6 on a 2000-pixel screen gives 1200.
            params.height = getDialogHeightRatio().let {
                when (it) {
                    0f -> {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    1f -> {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    else -> (DensityUtils.getScreenHeight() * it).toInt()
                }
            }
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.BottomDialogWithAnimationBottomInOut
            // No dimming behind the dialog, and the transparent background below lets the layout's
            // own background show.
            params.dimAmount = 0f
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
