/*
 * Draws a rounded bar whose left and right edges are interpolated between two titles from the
 * position list that the navigator supplies. The bar is recomputed on each onPageScrolled and
 * painted in onDraw. The mode chooses which edges of each title are used; onPageSelected and
 * onPageScrollStateChanged do nothing, so placement comes only from scroll calls.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * A line under the selected tab that slides with the pager. Mode 0 spans the title, 1 spans its
 * content, 2 has the set line width centred under the title.
 */
public class LineIndicator extends View implements PagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions;

    public LineIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // The defaults are 3dp high and 10dp wide, in pixels: 9 and 30 on a density of 3.
        // roundRadius starts at 0, so corners stay square until it is set.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The mode and size setters change nothing on screen until the next onPageScrolled recomputes
     * lineRect.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** The line's colour, from a colour resource. */
    public void setColors(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = PositionDataHelper.getInterpolatedPositionData(positions, position);
        PositionData next = PositionDataHelper.getInterpolatedPositionData(positions, position + 1);
        float currentLeft;
        float currentRight;
        float nextLeft;
        float nextRight;
        if (mode == MODE_WRAP_CONTENT) {
            currentLeft = current.contentLeft;
            currentRight = current.contentRight;
            nextLeft = next.contentLeft;
            nextRight = next.contentRight;
        } else if (mode == MODE_EXACTLY) {
            // The fixed width is centred in the title: left 100, width 80 and lineWidth 30 give
            // edges at 125 and 155.
            currentLeft = current.left + (current.width() - lineWidth) / 2;
            currentRight = currentLeft + lineWidth;
            nextLeft = next.left + (next.width() - lineWidth) / 2;
            nextRight = nextLeft + lineWidth;
        } else {
            currentLeft = current.left;
            currentRight = current.right;
            nextLeft = next.left;
            nextRight = next.right;
        }
        // Both edges move linearly with positionOffset, so the bar stretches or shrinks while
        // passing between titles of different widths.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        lineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        // The bar sits yOffset pixels above the view's bottom and is lineHeight tall.
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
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
