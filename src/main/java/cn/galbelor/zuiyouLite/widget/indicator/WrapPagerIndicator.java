/*
 * Draws a pill behind the title content. onPageScrolled interpolates its horizontal edges between
 * the current and next entries of the navigator's position list, and onDraw rounds it with half
 * its height as the radius.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/**
 * An indicator that fills a rounded block behind the selected title, sliding between titles as
 * the pages scroll.
 */
public class WrapPagerIndicator extends View implements PagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions;

    public WrapPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        // Both indexes are clamped into the list, so on the last page the pill interpolates toward
        // the same title.
        PositionData current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        // Content edges 20 to 80 and 100 to 180 at offset 0.25 give a pill from 40 to 105.
        rect.left = current.contentLeft + (next.contentLeft - current.contentLeft) * positionOffset;
        rect.right = current.contentRight + (next.contentRight - current.contentRight) * positionOffset;
        // Height follows only the current title's content, with no interpolation toward the next
        // title.
        rect.top = current.contentTop;
        rect.bottom = current.contentBottom;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setPositionData(List<PositionData> dataList) {
        positions = dataList;
    }
}
