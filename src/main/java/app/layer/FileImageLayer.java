/*
 * Shows a still image from a file path, or from a supplied bitmap source, as a timeline layer with
 * effects. onResume loads the bitmap, centres it at natural size in the layer, wraps it in a
 * texture on the render target and builds the bounds holder. draw does nothing and obtainFrame
 * returns null until that holder exists. draw renders the track's effects for the current time
 * plus a style effect made on resume. obtainFrame renders the same image into a new frame buffer
 * for callers such as TransitionLayer.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

import app.audio2.DrawContext;
import app.audio2.IdGenerator;
import app.checks.EditorContext;
import app.view.BoundsHolder;
import app.view.DefaultBoundsHolder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.graphics.gl.BitmapTexture;
import com.solvevio.sauron.graphics.gl.Canvas2;
import com.solvevio.sauron.graphics.gl.FrameBuffer;
import recorder.TransitionProgram;
import render.factory.RendererFactory;
import media.BitmapSource;
import media.SourceHolder;

public class FileImageLayer extends MediaLayer {
    public int initialWidth;
    public int initialHeight;
    /**
     * When set, onResume takes its bitmap instead of decoding imagePath.
     */
    public BitmapSource bitmapSource;
    public String imagePath;
    public DefaultBoundsHolder boundsHolder;
    /**
     * Recreated on every resume and appended last to each draw's effect list.
     */
    public Effect effect;

    public FileImageLayer(EditorContext context, String path, int width, int height) {
        super(context);
        imagePath = path;
        this.initialWidth = width;
        this.initialHeight = height;

    }

    @NonNull
    private RectF fitBounds(int sourceWidth, int sourceHeight) {
        int width = getWidth();
        int height = getHeight();

        RectF bounds = new RectF();
        bounds.left = (width - sourceWidth) * 0.5f;
        bounds.right = +bounds.left + sourceWidth;
        bounds.top = (height - sourceHeight) * 0.5f;
        bounds.bottom = bounds.top + sourceHeight;
        setBounds(bounds);
        return bounds;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new style effect is made on each resume with the current duration; setDuration keeps
        // it in step afterwards.
        effect = RendererFactory.createStyleRenderer(113, 1);
        effect.setDuration(getDuration());
        Bitmap bitmap = null;
        if (bitmapSource == null) {
            bitmap = loadBitmap();
        } else {
            bitmap = bitmapSource.getBitmap();
        }
        // A missing file or failed decode leaves the previous bounds holder in place, so the layer
        // keeps the earlier image or draws nothing.
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        fitBounds(width, height);
        BitmapTexture texture = new BitmapTexture(bitmap);
        texture.setRecycle(false);
        texture.setSize(width, height);
        texture.attachCanvas(getRenderTarget());
        // The old holder is reset before it is replaced.
        if (boundsHolder != null) {
            boundsHolder.reset();
        }
        boundsHolder = new DefaultBoundsHolder();
        boundsHolder.setTarget(texture);
        boundsHolder.setClipRect(new Rect(0, 0, texture.getWidth(), texture.getHeight()));
        boundsHolder.setBounds(boundsHolder.getClipRect());
    }

    @Override
    public void draw(Canvas2 canvas, boolean isBackground) {
        if (!isActive()
                || boundsHolder == null
                || getBounds() == null
                || getBounds().width() == 0f) {
            return;
        }
        canvas.save();

        PointF p = getPivot();
        canvas.translate(p.x, p.y);

        // Scaling and rotation pivot on the layer centre, not on the image bounds.
        float halfWidth = getWidth() * .5f;
        float halfHeight = getHeight() * .5f;
        canvas.translate(halfWidth, halfHeight);
        float s = getScaleX();
        canvas.scale(s, s, 1f);
        // The half sizes are negated here. Below, translate(-halfWidth) moves to the centre and
        // translate(halfWidth) moves back around the rotation.
        halfWidth = -getWidth() * .5f;
        halfHeight = -getHeight() * .5f;
        canvas.translate(halfWidth, halfHeight);


        float rotation = getRotation();
        canvas.translate(-halfWidth, -halfHeight);
        canvas.rotate(-rotation, 0f, 0f, 1f);
        canvas.translate(halfWidth, halfHeight);
        // The track's effects at the current time come first and the style effect goes last. For
        // background drawing, the default transition program is inserted first with this layer's
        // duration.
        List<Effect> effects = queryClipsWithTrack(renderedTime, getInPoint());
        effects.add(effect);
        if (isBackground) {
            TransitionProgram.defaultProgram.setDuration((int) getDuration());
            effects.add(0, TransitionProgram.defaultProgram);
        }
        // Time is relative to the in-point; renderedTime 5000 with in-point 3000 gives 2000.
        renderTransition(renderedTime - getInPoint(), getBoundsHolder(renderedTime - getInPoint()), effects);
        canvas.restore();
    }

    @Override
    public void syncPosition(long position, long offset, boolean seeking) {
        super.syncPosition(position, offset, seeking);
        // The render clock follows the timeline position directly.
        renderedTime = position;

        requestRender();
    }

    @Override
    public void setSource(DrawContext context) {
        super.setSource(context);
        int id = IdGenerator.nextMediumId();
        // Video-track sources attach with a small id and others with the medium id; a medium id is
        // drawn from the generator in both cases.
        int trackId = isVideoTrackSource() ? IdGenerator.nextSmallId() : id;
        attach(this.context.getScene(), trackId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (boundsHolder != null) {
            boundsHolder.reset();
        }
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        if (effect != null) {
            effect.setDuration(getDuration());
        }
    }

    @Override
    public FrameBuffer obtainFrame(long time, long offset, boolean isBackground) {
        if (boundsHolder == null) {
            return null;
        }
        FrameBuffer buffer = new FrameBuffer();
        buffer.setSize(getWidth(), getHeight());
        // The buffer takes its opacity from the texture.
        buffer.setOpaque(boundsHolder.getTarget().isOpaque());
        getRenderTarget().save();
        getRenderTarget().translate(transform.getTranslateX(), transform.getTranslateY());
        float halfWidth = getWidth() * .5f;
        float halfHeight = getHeight() * .5f;
        getRenderTarget().translate(halfWidth, halfHeight);
        float s = getScaleX();
        getRenderTarget().scale(s, s, 1f);
        halfWidth = -getWidth() * .5f;
        halfHeight = -getHeight() * .5f;
        getRenderTarget().translate(halfWidth, halfHeight);
        float rotation = getRotation();
        getRenderTarget().translate(-halfWidth, -halfHeight);
        getRenderTarget().rotate(-rotation, 0f, 0f, 1f);
        getRenderTarget().translate(halfWidth, halfHeight);
        drawWithEffects(context.getRenderer(), time, getInPoint(), boundsHolder, buffer, true);
        getRenderTarget().restore();
        return buffer;
    }

    /**
     * The same holder is returned for any timestamp.
     */
    public BoundsHolder getBoundsHolder(long timestamp) {
        return boundsHolder;
    }


    /**
     * Returns null for an empty path, a missing file, or a file BitmapFactory cannot decode.
     */
    public final Bitmap loadBitmap() {
        Bitmap bitmap;
        File file = TextUtils.isEmpty(imagePath) ? null : new File(imagePath);
        if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    public void setBitmapSource(SourceHolder bitmapSource) {
        // The cast throws ClassCastException for any holder that is not a BitmapSource.
        this.bitmapSource = (BitmapSource) bitmapSource;
    }
}
