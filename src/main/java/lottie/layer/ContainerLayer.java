/*
 * Lottie layer that hands key-path resolution, bounds and drawing to one na.d_2 group it builds in
 * its constructor.
 */
package lottie.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

import java.util.Collections;
import java.util.List;

import la.f_2;

import sa.i_2;

// Draws the layer's content through a single "__container" group
public class ContainerLayer extends BaseLayer {

    public final na.d_2 container;

    public ContainerLayer(f_2 drawable, Layer layer) {
        super(drawable, layer);

        // The group gets its contents from layer.l(), and the call to b gives it empty lists
        // before any use.
        i_2 containerLayer = new i_2(
                "__container",
                layer.l(),
                false);

        container = new na.d_2(drawable, this, containerLayer);
        container.b(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void B(qa.d_2 keyPath, int depth, List<qa.d_2> accumulator, qa.d_2 currentPartialKeyPath) {
        container.d(keyPath, depth, accumulator, currentPartialKeyPath);
    }

    @Override
    public void e(RectF outBounds, Matrix boundsMatrix, boolean applyParents) {
        super.e(outBounds, boundsMatrix, applyParents);
        // The group's bounds use m rather than the boundsMatrix argument.
        container.e(outBounds, m, applyParents);
    }

    @Override
    public void r(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Parent matrix and alpha go to the group unchanged; the base class is not asked to draw.
        container.g(canvas, parentMatrix, parentAlpha);
    }
}
