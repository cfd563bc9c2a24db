/*
 * Draws a thin ring just outside a round avatar whose diameter is given through setAvatarSize.
 * While a ripple progress between 0 and 1 is set, it also draws a second circle that grows from
 * the ring toward the view's left and right edges as its stroke thins to zero. Nothing is drawn
 * until an avatar size is set; a negative progress stops the ripple.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.galbelor.live.R;

import util.DensityUtils;

public class ViewLivingAvatarRipple extends View {

    public Paint paint;

    /**
     * Negative means no ripple is drawn.
     */
    public float rippleProgress = -1;
    /**
     * Recomputed on every draw as the gap between the ring and the view's left edge.
     */
    public float ringOffset = -1;

    public float avatarSize = -1;
    public float strokeWidth = DensityUtils.dpToPx(1);
    public float ringPadding = DensityUtils.dpToPx(1) + strokeWidth / 2;

    public static final float baseStrokeWidth = DensityUtils.dpToPx(1);

    public ViewLivingAvatarRipple(Context context) {
        super(context);
    }

    public ViewLivingAvatarRipple(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (avatarSize < 0) {
            return;
        }
        // Created on the first draw, with the color taken from resources.
        if (null == paint) {
            paint = new Paint(1);
            paint.setColor(getResources().getColor(R.color.live_co_h1));
            paint.setStyle(Paint.Style.STROKE);
        }

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        float cX = w / 2;
        float cY = h / 2;

        //draw ring
        paint.setStrokeWidth(strokeWidth);
        // Example: if one dp converts to 3 px, then stroke 3 and padding 4.5, so an avatar of 100
        // gives a ring radius of 54.5.
        float radius = avatarSize / 2 + ringPadding;
        canvas.drawCircle(cX, cY, radius, paint);

        // Example: width 160 gives cX 80 and ringOffset 25.5, the distance the ripple travels.
        ringOffset = cX - radius;

        if (rippleProgress >= 0) {

            float strokeOffset = baseStrokeWidth * (1 - rippleProgress);
            paint.setStrokeWidth(strokeOffset);
            // At progress 1 the stroke is 0 and the radius equals cX, reaching the edges. With the
            // numbers above, progress 0.5 gives stroke 1.5 and radius 54.5 + 12.75 - 0.75 = 66.5.
            float rippleBaseRadius = radius + ringOffset * rippleProgress - strokeOffset / 2;

            canvas.drawCircle(cX, cY, rippleBaseRadius, paint);

        }
    }

    public void setAvatarSize(float avatarSize) {
        this.avatarSize = avatarSize;
    }

    /**
     * @param progress 0-1
     */
    public void setRippleProgress(float progress) {
        // The first negative value still redraws to clear the ripple; further negative values
        // while stopped skip the redraw.
        if (progress < 0 && rippleProgress < 0) {
            return;
        }
        rippleProgress = progress;
        invalidate();
    }
}
