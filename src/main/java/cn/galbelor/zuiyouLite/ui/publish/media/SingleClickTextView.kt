/*
 * Text view that drops a touch sequence when its ACTION_DOWN arrives within 500 ms of the previous
 * ACTION_DOWN, so rapid repeated taps produce at most one click.
 */
package cn.galbelor.zuiyouLite.ui.publish.media

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class SingleClickTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var lastClickTime: Long = 0L
    private val RESTRICT_TIME = 500L

    private fun isUsefulClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis() // 系统当前毫秒数
        var result = false
        // The timestamp is updated even on rejected taps, so the window restarts each time: downs
        // at 0, 300 and 700 ms accept only the first, since 700 − 300 = 400 < 500.
        result = if (currentTimeMillis - lastClickTime >= RESTRICT_TIME) {
            lastClickTime = currentTimeMillis
            true // 大于0.5秒有效点击
        } else {
            lastClickTime = currentTimeMillis
            false // 小于0.5秒无效点击
        }
        return result;
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_DOWN && !isUsefulClick()) {
            true // 点击太快，拦截掉事件
        } else {
            super.dispatchTouchEvent(ev)
        }
    }
}
