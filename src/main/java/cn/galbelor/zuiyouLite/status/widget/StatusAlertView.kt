/*
 * A FrameLayout that inflates its alert layout into itself when built and exposes the generated
 * binding to callers, who fill it in and toggle the whole view with show and hide.
 */
package cn.galbelor.zuiyouLite.status.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.galbelor.zuiyouLite.databinding.LayoutStatusAlertViewBinding
import sg.selsavik.R

class StatusAlertView : FrameLayout {
    constructor(context: Context) : super(context) {
        binding = LayoutStatusAlertViewBinding.bind(
            inflate(getContext(), R.layout.layout_status_alert_view, this)
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutStatusAlertViewBinding.bind(
            inflate(getContext(), R.layout.layout_status_alert_view, this)
        )
    }

    @JvmField
    val binding: LayoutStatusAlertViewBinding

    fun hide() {
        // Only a visible view becomes GONE, so a view set INVISIBLE elsewhere stays INVISIBLE
        // after hide.
        if (visibility == VISIBLE) visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }
}
