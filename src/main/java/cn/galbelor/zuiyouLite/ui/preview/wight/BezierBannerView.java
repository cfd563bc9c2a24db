/*
 * Draws a row of dots for a ViewPager. attachToViewpager reads the page count and the current page
 * once and registers the view as a page listener. onPageSelected moves the highlight, and onDraw
 * centres the row and paints each dot.
 */
package cn.galbelor.zuiyouLite.ui.preview.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import util.DensityUtils;

/**
 * Dot indicator of the preview pager: one dot per page, the current one white, the others grey.
 */
public class BezierBannerView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = DensityUtils.dpToPx(3);
    private final float gap = DensityUtils.dpToPx(8);
    /**
     * Read only in attachToViewpager; page changes do not update it.
     */
    private int count;
    private int current;

    public BezierBannerView(Context context) {
        super(context);
    }

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one dot per page of viewPager and follows its page changes. */
    public void attachToViewpager(ViewPager viewPager) {
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        // Removing first means attaching twice still leaves a single listener.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or one page draws nothing.
        if (count <= 1) {
            return;
        }
        // Example: three dots of 3 dp radius with 8 dp gaps span 3*6 + 2*8 = 34 dp. The first
        // centre sits half the leftover width plus one radius from the left, and each next centre
        // is 14 dp further.
        float width = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The current dot is opaque white; the others are white at about half alpha.
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
