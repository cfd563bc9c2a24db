/*
 * Video clip layer for dynamic stickers that overlays a progress-bar effect plus the effects found
 * for the layer. It attaches itself to the scene when given a source and sets its bounds to a band
 * inside the centred video rectangle. onPrepare creates the progress effect and onRelease releases
 * it with the other effects.
 */
package app.layer;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import app.audio2.DrawContext;
import app.checks.EditorContext;

import com.solvevio.sauron.graphics.gl.Canvas2;

import java.util.ArrayList;
import java.util.List;

import app.audio2.IdGenerator;
import transition.SplitTransition;
import com.solvevio.sauron.animation.Effect;

public class ProgressLayer extends ExoClip {

    public Effect progressBar;

    public ProgressLayer(EditorContext context, Uri uri) {
        super(context, uri);
    }

    @Override
    public void setSource(DrawContext source) {
        super.setSource(source);
        attach(this.context.getScene(), IdGenerator.nextLargeId());
    }

    @Override
    public Rect computeVideoRect() throws IllegalStateException {
        final int windowWidth = getWidth();
        final int windowHeight = getHeight();
        final int videoWidth = clipInfo.width;
        final int videoHeight = clipInfo.height;

        final Rect result = new Rect();
        final int wv = windowWidth - videoWidth;
        result.left = wv / 2;
        result.right = videoWidth + (wv / 2);
        final int hv = windowHeight - videoHeight;
        result.top = hv / 2;
        result.bottom = videoHeight + (hv / 2);
        if (result.width() <= 0 || result.height() <= 0) {
            throw new IllegalStateException("video height or width is not illegal");
        }
        final RectF rectF = new RectF();
        rectF.left = result.left;
        rectF.right = result.right;
        // The bounds keep the video width but only its middle half vertically: in the example, top
        // 320 + 320 = 640 and bottom 1280.
        rectF.top = hv / 2.f + 0.25f * videoHeight;
        rectF.bottom = rectF.top + videoHeight * 0.5f;
        setBounds(rectF);
        return result;
    }

    /**
     * Scratch list reused by draw and onRelease, with progressBar kept at index 0.
     */
    public final List<Effect> trackEffects = new ArrayList<>();

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        if (progressBar != null) {
            // Keeps the progress effect's duration equal to the layer's.
            progressBar.setDuration(duration);
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        progressBar = SplitTransition.create((int) getDuration());
    }

    @Override
    public void onRelease() {
        super.onRelease();
        trackEffects.clear();
        trackEffects.add(0, progressBar);
        releaseEffects(trackEffects);
    }

    @Override
    public void draw(Canvas2 canvas2, boolean isLocked) {
        if (!isActive() || player == null || textureInfo == null) {
            return;
        }
        final RectF bounds = getBounds();
        if (bounds == null || bounds.width() == 0) {
            return;
        }
        canvas2.save();
        final PointF pivot = getPivot();
        // Moves to the pivot, then scales and rotates about the layer centre, with the rotation
        // negated.
        canvas2.translate(pivot.x, pivot.y);
        final float tx = getWidth() * 0.5f;
        final float ty = getHeight() * 0.5f;
        canvas2.translate(tx, ty);
        final float scale = getScale();
        canvas2.scale(scale, scale, 1);
        canvas2.translate(-tx, -ty);
        float rotation = getRotation();
        canvas2.translate(tx, ty);
        canvas2.rotate(-rotation, 0, 0, 1);
        canvas2.translate(-tx, -ty);
        trackEffects.clear();
        trackEffects.add(0, progressBar);
        long position = renderedTime;
        long rangeStart = getInPoint();
        final List<Effect> effects = queryClips(position, rangeStart);
        trackEffects.addAll(effects);
        // Times are relative to the in point: renderedTime 5000 with in point 2000 renders at
        // 3000.
        renderTransition(renderedTime - getInPoint(), getCurrentSource(renderedTime - getInPoint()), trackEffects);
        canvas2.restore();
    }

    public float getAdjustment() {
        return 0.0f;
    }
}
