/*
 * Lottie layer that fills a rectangle spanning layer.o() by layer.n() with the layer's solid
 * color. The fill alpha combines the color's own alpha, an opacity percentage and the parent
 * alpha. The rectangle's corners are mapped point by point through the parent matrix and drawn as
 * a path, so rotation and skew are kept without transforming the canvas. A color filter set
 * through c is stored and applied to the fill paint.
 */
package lottie.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

import la.f_2;
import la.k_2;

import oa.p_2;

public class SolidColorLayer extends BaseLayer {


    public final RectF layerBounds = new RectF();
    public final Paint fillPaint = new ma.a_2();
    public final float[] corners = new float[8];
    public final Path outlinePath = new Path();

    @Nullable
    public oa.a_2<ColorFilter, ColorFilter> colorFilter;
    public final Layer layer;

    public SolidColorLayer(f_2 lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);

        layer = layerModel;

        // Alpha is recomputed before each draw; here it is only a starting value.
        fillPaint.setAlpha(0);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(layerModel.m());
    }

    @Override
    public <T> void c(T property, @Nullable ya.c_2<T> callback) {
        super.c(property, callback);
        if (property == k_2.B) {
            if (callback == null) {
                colorFilter = null;
            } else {
                colorFilter = new p_2<>(callback);
            }
        }
    }

    @Override
    public void e(RectF outBounds, Matrix boundsMatrix, boolean applyParents) {
        super.e(outBounds, boundsMatrix, applyParents);
        layerBounds.set(0, 0, layer.o(), layer.n());
        m.mapRect(layerBounds);
        outBounds.set(layerBounds);
    }

    @Override
    public void r(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int color = layer.m();

        int alpha = Color.alpha(color);

        // A fully transparent color returns before any opacity lookup or path work.
        if (alpha == 0) {
            return;
        }

        float alphaPct = alpha / 255f;
        int opacity = u.h() == null
                ? 100
                : u.h().h();

        // E.g. color alpha 255, opacity 50 and parentAlpha 255 give 1 * (1 * 50 / 100) * 255 =
        // 127.5, truncated to 127.
        int finalAlpha = (int) (parentAlpha / 255f * (alphaPct * opacity / 100f) * 255);

        fillPaint.setAlpha(finalAlpha);

        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter.h());
        }
        if (finalAlpha > 0) {
            corners[0] = 0;
            corners[1] = 0;
            corners[2] = layer.o();
            corners[3] = 0;
            corners[4] = layer.o();
            corners[5] = layer.n();
            corners[6] = 0;
            corners[7] = layer.n();
            // Mapping four points rather than a rect keeps the shape exact under rotation, while
            // the canvas itself stays untransformed.
            parentMatrix.mapPoints(corners);

            outlinePath.reset();
            outlinePath.moveTo(corners[0], corners[1]);
            outlinePath.lineTo(corners[2], corners[3]);
            outlinePath.lineTo(corners[4], corners[5]);
            outlinePath.lineTo(corners[6], corners[7]);
            outlinePath.lineTo(corners[0], corners[1]);
            outlinePath.close();

            canvas.drawPath(outlinePath, fillPaint);
        }
    }
}
