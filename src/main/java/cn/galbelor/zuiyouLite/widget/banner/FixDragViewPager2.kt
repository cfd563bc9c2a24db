/*
 * A ViewPager2 that decides during each gesture whether ancestor views may take its touch events.
 * It blocks them on press and keeps blocking them while the movement is more horizontal than
 * vertical. It releases them on lift or cancel.
 */
package cn.galbelor.zuiyouLite.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class FixDragViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewPager2(
    context, attrs, defStyleAttr
) {
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
                // 首先让父控件的所有祖先View不要拦截touch事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = abs(ev.x - downX)
                val moveY = abs(ev.y - downY)
                // For example, moving 10 px across and 30 px down gives false, so a parent scroll
                // can take the vertical gesture; no movement at all still counts as horizontal.
                dragging = moveX > moveY || (moveX == 0f && moveY == 0f)
                parent.requestDisallowInterceptTouchEvent(dragging)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
