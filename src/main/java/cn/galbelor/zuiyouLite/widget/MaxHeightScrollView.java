/*
 * A scroll view whose height never exceeds a maximum read from attribute index 0. The maximum is
 * 400dp by default, and also when reading the attribute fails.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import util.DensityUtils;

public class MaxHeightScrollView extends ScrollView {
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.MaxHeightScrollView);
            maxHeight = a.getDimensionPixelSize(0,
                    DensityUtils.dpToPx(400));
            a.recycle();
        } catch (Exception e) {
            maxHeight = DensityUtils.dpToPx(400);
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced with AT_MOST maxHeight. Content shorter than the
        // maximum keeps its own height, taller content is capped and scrolls, and the parent's own
        // height limit is not consulted.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
