/*
 * A media layer that paints into an Android Bitmap through a Canvas, and also holds a
 * BitmapTexture overlay and a CompositeItem painter supplied through setPainter. On setSource it
 * attaches itself to the context's scene under an id from IdGenerator.nextLargeId, while ExoClip
 * takes its ids from the medium and small ranges.
 */
package app.layer;

import timeline.CompositeItem;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.audio2.DrawContext;
import app.audio2.IdGenerator;
import app.checks.EditorContext;
import com.solvevio.sauron.graphics.gl.BitmapTexture;
import com.solvevio.sauron.graphics.gl.Canvas2;
import com.solvevio.sauron.graphics.gl.GlOverlayRenderer;

public class BitmapClip extends MediaLayer {

    public Bitmap bitmap;
    public Canvas canvas;
    public BitmapTexture overlay;
    /**
     * Chooses the draw branch: when false and a canvas exists, the overlay texture is deleted and
     * the bitmap erased before repainting.
     */
    public boolean enabled = true;
    public RectF bounds2 = new RectF();
    public CompositeItem painter;

    public BitmapClip(EditorContext editorContext) {
        super(editorContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        painter.getClass();
        getCanvas();
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        painter.getClass();
        getCanvas();
        throw null;
    }

    @Override
    public void draw(Canvas2 drawCanvas, boolean forceRender) {

        if (enabled) {
            painter.getClass();
            throw null;
        } else if (canvas != null) {
            GlOverlayRenderer target = overlay;
            if (target != null) {
                target.delete();
            }
            bitmap.eraseColor(0xffffff00);
            getInPoint();
            getDuration();
            painter.getClass();
            throw null;
        }
    }

    @Override
    public void setSource(DrawContext source) {
        super.setSource(source);
        attach(context.getScene(), IdGenerator.nextLargeId());
    }

    /**
     * onResume, onPause and draw each call painter.getClass(), so a null painter throws
     * NullPointerException there; set it before any of them runs.
     */
    public void setPainter(CompositeItem painter) {
        this.painter = painter;
    }
}
