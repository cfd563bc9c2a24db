/*
 * Consumes an ACTION_DOWN without passing it to children when it comes within clickIntervalMillis
 * (500 ms) of the previous one, so rapid repeat taps on the layout do nothing.
 */
package cn.galbelor.zuiyouLite.ui.me

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class SingleClickLinearLayout : LinearLayout {
    @JvmField
    var lastClickTime: Long = 0

    @JvmField
    val clickIntervalMillis: Long = 500


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The time is stored even on a rejected tap, so downs at 1000, 1300 and 1700 ms reject the
     * last two.
     */
    fun isSingleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isSingleClick = currentTime - lastClickTime >= clickIntervalMillis
        lastClickTime = currentTime
        return isSingleClick
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && !isSingleClick()) {
            return true
        }

        return super.dispatchTouchEvent(ev)
    }
}
