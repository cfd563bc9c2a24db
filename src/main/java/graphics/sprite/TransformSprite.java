/*
 * A sprite that owns a transform animator and registers itself as that animator's listener. Before
 * each draw, the animator writes into the inherited matrix and clip using the model's bounds, and
 * any animated alpha is set on the paint. bindModel supplies both those bounds and the animator's
 * model. applyTransform separately replays translation, scale and rotation onto a Canvas2.
 */
package graphics.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.text.model.TextModelImpl;

import fm.Canvas2;

import ol.Sprite;

public class TransformSprite extends Sprite implements FrameListener {
    public Rect bounds;
    public rl.TransformAnimator transform;

    public TransformSprite(int frame) {
        super(frame);
        rl.TransformAnimator animator = new rl.TransformAnimator();
        this.transform = animator;
        // The frame and layer callbacks this registration enables have empty bodies below, so
        // notifications are received but ignored.
        animator.setListener(this);
    }

    @Override
    public void onDrawMask(Canvas canvas, Bitmap mask, Rect clip) {
        super.onDrawMask(canvas, mask, clip);
    }

    /**
     * Steps run in the order translation, scale, rotation. Each array is used only when it is
     * non-null and exactly 2, 4 or 3 long respectively; any other length skips that step without
     * error.
     */
    public void applyTransform(Canvas2 canvas2) {
        float[] translation = this.transform.getTranslation();
        float[] rotation = this.transform.getRotation();
        float[] scale = this.transform.getScale();
        if (translation != null && translation.length == 2) {
            canvas2.translate(translation[0], translation[1]);
        }
        // scale around the pivot stored in the last two entries
        if (scale != null && scale.length == 4) {
            canvas2.translate(scale[2], scale[3]);
            canvas2.scale(scale[0], scale[1], 1.0f);
            canvas2.translate(-scale[2], -scale[3]);
        }
        // rotate around the z axis at the pivot stored in the last two entries
        if (rotation != null && rotation.length == 3) {
            canvas2.translate(rotation[1], rotation[2]);
            canvas2.rotate(rotation[0], 0.0f, 0.0f, 1.0f);
            canvas2.translate(-rotation[1], -rotation[2]);
        }
    }

    @Override
    public void onFrameChanged(int frame) {
    }

    @Override
    public void onLayerChanged(int frame) {
    }

    @Override
    public void onDraw(Canvas canvas, Bitmap source, Rect clip) {
        // This must run before super.onDraw so the base drawing uses the updated matrix and clip.
        this.transform.apply(this.matrix, this.clip, this.bounds);
        // A value of -1 means no animated alpha, so the paint keeps whatever alpha it already had.
        if (this.transform.getAlpha() != -1) {
            this.paint.setAlpha(this.transform.getAlpha());
        }
        super.onDraw(canvas, source, clip);
    }

    @Override
    public void bindModel(TextModelImpl model, boolean fragment) {
        super.bindModel(model, fragment);
        this.bounds = model.bounds;
        this.transform.bind(model);
    }
}
