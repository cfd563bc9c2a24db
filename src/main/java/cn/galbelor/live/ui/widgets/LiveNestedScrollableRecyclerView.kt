/*
 * Open RecyclerView subclass that hands each intercept event and the stock decision to its own
 * nested scroll helper.
 */
package cn.galbelor.live.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import sdk.live.core.widget.scroll.NestedScrollHelper

/**
 * 嵌套recyclerView处理滑动冲突问题
 */
open class LiveNestedScrollableRecyclerView : RecyclerView {

    private val scroller = NestedScrollHelper()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returns exactly what RecyclerView decided; whatever the helper does cannot change this
     * return value.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val ret = super.onInterceptTouchEvent(ev)
        scroller.handleInterceptTouchEvent(this, ev, ret)
        return ret
    }
}
