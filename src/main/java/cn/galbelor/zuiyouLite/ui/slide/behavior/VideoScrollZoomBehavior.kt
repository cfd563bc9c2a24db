/*
 * A CoordinatorLayout behavior for a JZVideoPlayerStandard child that reads its settings from the
 * view_zoom_behavior layout attributes; only the float at index 0 is kept, as mAspectRatio.
 */
package cn.galbelor.zuiyouLite.ui.slide.behavior

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import cn.jzvd.JZVideoPlayerStandard
import cn.galbelor.zuiyouLite.R

class VideoScrollZoomBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<JZVideoPlayerStandard>(context, attrs) {

    // top图的比率
    private var mAspectRatio = 0f

    // 自动伸缩后的最小高度
    private var minHeight = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.view_zoom_behavior)
        ta.getResourceId(2, 0)
        ta.getDimensionPixelOffset(1, 0)
        // Index 0 of the styleable array is read as a float, giving 0 when the attribute is not
        // set in the layout.
        mAspectRatio = ta.getFloat(0, 0f)
        // recycle returns the TypedArray to its pool, so it has to come after every read above.
        ta.recycle()
    }
}
