/*
 * A text tab for the pager's indicator. Init sets centred 15sp text and 12dp side padding, then
 * applies the deselected style. Only selection and deselection change its colour and weight.
 * onEnter and onLeave do nothing, so the style switches at once instead of blending while the
 * pager scrolls.
 */
package app.live.core.widget.title

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView

/**
 * A tab title of the live square: bold and dark when selected, grey otherwise.
 */
class TitleView(context: Context) : AppCompatTextView(context), PagerTitleView {

    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // 12dp scaled by density and truncated: at density 2.75 this gives 33px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        // Makes a new title start grey and regular.
        onDeselected(0, 0)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(Color.parseColor("#1D1F24"))
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(Color.parseColor("#808080"))
        typeface = Typeface.DEFAULT
    }
}
