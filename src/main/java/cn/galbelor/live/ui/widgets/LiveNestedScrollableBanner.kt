/*
 * Banner that keeps the stock touch-intercept decision and also hands it, with the event, to a
 * nested scroll helper.
 */
package cn.galbelor.live.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

import sdk.live.core.widget.scroll.NestedScrollHelper

class LiveNestedScrollableBanner<T, BA : BannerAdapter<T, RecyclerView.ViewHolder>> : Banner<T, BA> {
    private val scroller = NestedScrollHelper()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The helper's result is discarded; the banner always returns the decision made by super.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val ret = super.onInterceptTouchEvent(ev)
        scroller.handleInterceptTouchEvent(this, ev, ret)
        return ret
    }
}
