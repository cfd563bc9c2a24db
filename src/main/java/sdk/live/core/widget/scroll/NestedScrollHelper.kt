package sdk.live.core.widget.scroll

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets a horizontally scrolling list inside a vertically scrolling (or paging) parent keep the
 * gesture: once a move is mostly sideways and the view can still scroll that way, the parent is
 * asked not to intercept; a mostly vertical move hands the gesture back.
 */
class NestedScrollHelper {
    private var downX = 0f
    private var downY = 0f

    fun handleInterceptTouchEvent(view: View, ev: MotionEvent?, intercepted: Boolean) {
        ev ?: return
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (abs(dx) < slop && abs(dy) < slop) return
                val sideways = abs(dx) > abs(dy)
                val canScroll = view.canScrollHorizontally(if (dx < 0) 1 else -1)
                view.parent?.requestDisallowInterceptTouchEvent(sideways && canScroll)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
