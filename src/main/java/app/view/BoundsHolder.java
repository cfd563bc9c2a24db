/*
 * Holds the geometry for drawing a source onto a GL target: a clip rectangle, source bounds,
 * destination bounds and a 4x4 transform. reset releases the target and empties the three
 * rectangles but leaves the transform unchanged.
 */
package app.view;

import android.graphics.Rect;
import android.graphics.RectF;

import com.solvevio.sauron.graphics.gl.GlState;

public abstract class BoundsHolder {

    public Rect clipRect = new Rect();
    public RectF bounds = new RectF();
    public RectF destBounds = new RectF();
    public GlState target;
    /**
     * An identity 4x4 matrix stored as 16 floats.
     */
    public float[] transform = {1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};

    public Rect getClipRect() {
        return clipRect;
    }

    public RectF getBounds() {
        return bounds;
    }

    public GlState getTarget() {
        return target;
    }

    /**
     * The texture coordinate transform of the source, identity unless the source sets one.
     */
    public float[] getTransform() {
        return transform;
    }

    /**
     * Copies the values into the existing RectF. setDestBounds and setClipRect instead keep the
     * caller's object.
     */
    public void updateBounds(RectF bounds) {
        this.bounds.set(bounds);
    }

    /**
     * The released target is still referenced afterwards, so setTarget should be called before
     * reuse.
     */
    public void reset() {
        if (target != null) {
            target.release();
        }
        destBounds.setEmpty();
        clipRect.setEmpty();
        bounds.setEmpty();
    }

    public void setDestBounds(RectF destBounds) {
        this.destBounds = destBounds;
    }

    public void setClipRect(Rect clipRect) {
        this.clipRect = clipRect;
    }

    public void setBounds(Rect bounds) {
        if (this.bounds != null)
            this.bounds.set(bounds);
    }

    public void setTarget(GlState target) {
        this.target = target;
    }
}
