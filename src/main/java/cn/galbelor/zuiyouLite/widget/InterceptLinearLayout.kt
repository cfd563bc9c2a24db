/*
 * Detects a quick tap on a linear layout at dispatch time. The down time and position are stored,
 * and on release a listener fires if the gesture was short and nearly still. Events are always
 * passed on to super, so children still handle them as usual.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import java.util.Calendar
import kotlin.math.abs

class InterceptLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var downTime: Long = 0
    private var downX = 0f
    private var downY = 0f
    private val clickTimeout = 200
    private var clickListener: OnClickListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = Calendar.getInstance().timeInMillis
                downY = ev.y
                downX = ev.x
            }
            MotionEvent.ACTION_UP -> {
                val curTime = Calendar.getInstance().timeInMillis
                val shiftX: Float = abs(ev.x - downX)
                val shiftY: Float = abs(ev.y - downY)


                // A click needs under 200 ms and under 10 px of travel on each axis: down at
                // (100,100) and up at (105,108) after 150 ms counts, while 12 px on x does not.
                if (curTime - downTime < clickTimeout && shiftX < 10f && shiftY < 10f) {
                    clickListener?.onClick(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setDispatchClickListener(listener: OnClickListener) {
        clickListener = listener
    }
}
