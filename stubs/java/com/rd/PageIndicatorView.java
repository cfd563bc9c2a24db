// Stand-in for PageIndicatorView (no registry serves it): dots for the pages of a pager, the
// selected one drawn brighter.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;

    public PageIndicatorView(Context context) {
        super(context);
    }

    /**
     * Reads none of the piv_ XML attributes for radius or colors, unlike the real
     * PageIndicatorView; dots are always 3dp white circles.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        selected = Math.min(selected, Math.max(0, this.count - 1));
        invalidate();
    }

    public int getSelection() {
        return selected;
    }

    public void setSelected(int position) {
        if (position >= 0 && position < count) selected = position;
        invalidate();
    }

    public void setSelection(int position) {
        setSelected(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
