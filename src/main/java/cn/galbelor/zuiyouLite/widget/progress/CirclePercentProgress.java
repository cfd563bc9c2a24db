/*
 * Draws a faint full-circle track and, over it, a round-capped arc whose sweep is the stored
 * percent of 360 degrees, starting from the top. Each progress setter goes through the int
 * setPercent, which clamps the value and redraws; applyWidth gives both paints the same stroke
 * width.
 */
package cn.galbelor.zuiyouLite.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ring that fills clockwise from the top with a download's percent (0 to 100).
 */
public class CirclePercentProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float ringWidth;
    private int percent;

    public CirclePercentProgress(Context context) {
        this(context, null);
    }

    public CirclePercentProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The default ring width is 2.5dp in pixels, which is 7.5 on a density of 3.
        ringWidth = 2.5f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x33FFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(0xFFFFFFFF);
        applyWidth();
    }

    public void setRingWidth(float width) {
        ringWidth = width;
        applyWidth();
        invalidate();
    }

    public void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /** A fraction of the ring, from 0 to 1. */
    public void setPercent(float fraction) {
        // The fraction is rounded to a whole percent before clamping: 0.456 becomes 46, and 1.2
        // becomes 120 and then 100.
        setPercent(Math.round(fraction * 100));
    }

    public void setProgress(int progress) {
        setPercent(progress);
    }

    public void setProgressValue(int progress) {
        setPercent(progress);
    }

    public int getPercent() {
        return percent;
    }

    private void applyWidth() {
        trackPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeWidth(ringWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the ring width inside the
        // padding to keep the whole ring within the view.
        float half = ringWidth / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Angle 0 is at three o'clock, so -90 starts at the top; percent 25 sweeps 90 degrees
        // clockwise to the right side.
        canvas.drawArc(oval, -90, 360f * percent / 100f, false, ringPaint);
    }
}
