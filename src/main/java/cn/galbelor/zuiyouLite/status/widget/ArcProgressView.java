/*
 * Draws a loading ring for an image whose hierarchy uses the inner drawable as its progress bar.
 * The view only holds that drawable: it hides itself when it is built, and getSupportDrawable
 * hands the drawable to the host. Each level change redraws the drawable as a faint white full
 * circle with a solid white arc over it, sweeping clockwise from the top.
 */
package cn.galbelor.zuiyouLite.status.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A ring that fills as an image loads. The image's hierarchy draws getSupportDrawable() as its
 * progress bar and sets its level (0 to 10000); the view itself stays hidden.
 */
public class ArcProgressView extends View {

    /**
     * One drawable per view, so every call to getSupportDrawable returns the same instance.
     */
    private final ArcDrawable drawable = new ArcDrawable();

    public ArcProgressView(Context context) {
        super(context);
        // GONE keeps the view out of layout; only its drawable appears, wherever its host draws
        // it.
        setVisibility(GONE);
    }

    public ArcProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public Drawable getSupportDrawable() {
        return drawable;
    }

    static final class ArcDrawable extends Drawable {
        private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        ArcDrawable() {
            track.setStyle(Paint.Style.STROKE);
            track.setStrokeWidth(6f);
            track.setColor(0x66FFFFFF);
            arc.setStyle(Paint.Style.STROKE);
            arc.setStrokeWidth(6f);
            arc.setColor(0xFFFFFFFF);
        }

        @Override
        protected boolean onLevelChange(int level) {
            // Redraw on every level step, and return true so the framework knows the look changed.
            invalidateSelf();
            return true;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            int level = getLevel();
            // A finished load draws nothing, so the image shows alone.
            if (level <= 0 || level >= 10000) {
                return;
            }
            Rect bounds = getBounds();
            // The ring's radius is a tenth of the shorter side, centred in the bounds: for 400×300
            // bounds it is 30 px.
            float radius = Math.min(bounds.width(), bounds.height()) / 10f;
            oval.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                    bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
            canvas.drawArc(oval, 0, 360, false, track);
            // The sweep starts at -90°, the top, and grows with the level: level 2500 gives 90°, a
            // quarter ring.
            canvas.drawArc(oval, -90, 360f * level / 10000f, false, arc);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the colour filter go to both paints, so the track and the arc fade
            // together.
            arc.setAlpha(alpha);
            track.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            arc.setColorFilter(colorFilter);
            track.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Most of the bounds stay transparent, so the drawable is translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
