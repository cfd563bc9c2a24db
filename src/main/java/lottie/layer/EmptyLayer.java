/*
 * Lottie layer subclass that overrides both the draw and bounds hooks of BaseLayer.
 */
package lottie.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

import la.f_2;

// Layer that draws nothing and has empty bounds
public class EmptyLayer extends BaseLayer {

    public EmptyLayer(f_2 drawable, Layer layer) {
        super(drawable, layer);
    }

    @Override
    public void r(Canvas canvas, Matrix parentMatrix, int parentAlpha) {

    }

    @Override
    public void e(RectF outBounds, Matrix boundsMatrix, boolean applyParents) {
        // The base step still runs first; only its resulting rectangle is discarded by zeroing
        // outBounds.
        super.e(outBounds, boundsMatrix, applyParents);

        outBounds.set(0, 0, 0, 0);
    }
}
