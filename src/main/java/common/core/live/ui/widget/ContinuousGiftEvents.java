package common.core.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the "send again" button of a gift combo: it fills up over the combo's time
 * and says when it is full (the combo is over).
 */
public class ContinuousGiftEvents extends View {

    /** Told when the ring is full. */
    public interface OnProgressFillListener {
        void onProgressFill();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private OnProgressFillListener listener;

    public ContinuousGiftEvents(Context context) {
        this(context, null);
    }

    public ContinuousGiftEvents(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    public void setOnProgressFillListener(OnProgressFillListener listener) {
        this.listener = listener;
    }

    /** From 0 (empty) to 1 (full). */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
        if (this.progress >= 1f && listener != null) listener.onProgressFill();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
    }
}
