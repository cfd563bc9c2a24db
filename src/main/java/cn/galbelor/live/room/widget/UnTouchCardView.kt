package cn.galbelor.live.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

// Intercepts every touch so children never get it, and does not consume it itself
class UnTouchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Returning true routes DOWN and all later events of the gesture to this view instead of its
     * children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Returning false on DOWN lets the gesture go on to the parent or views behind.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
