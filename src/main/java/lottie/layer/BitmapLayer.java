/*
 * Lottie layer that draws one bitmap, fetched by key through loadBitmap on every bounds and draw
 * call and scaled by the factor from j_2.e(). A color filter property set through c is kept in
 * colorFilter and applied to the paint at draw time.
 */
package lottie.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

import la.f_2;
import la.k_2;

import oa.p_2;

import xa.j_2;

public class BitmapLayer extends BaseLayer {

    public final Paint paint = new ma.a_2(3);
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    @Nullable
    public oa.a_2<ColorFilter, ColorFilter> colorFilter;

    public BitmapLayer(f_2 drawable, Layer layer) {
        super(drawable, layer);
    }

    @Nullable
    public final Bitmap loadBitmap() {
        // 图片 key
        String key = o.k();
        return n.p(key);
    }

    @Override
    public <T> void c(T property, @Nullable ya.c_2<T> callback) {
        super.c(property, callback);

        // Only property k_2.B is handled here: a null callback clears the filter, and any other
        // callback is wrapped in a p_2 that is read at draw time.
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
        Bitmap bitmap = loadBitmap();
        if (bitmap != null) {
            // Bounds cover the scaled bitmap before mapping through m, e.g. 100x50 with factor 2
            // gives 200x100. With no bitmap the base result stands.
            float scale = j_2.e();

            outBounds.set(
                    0,
                    0,
                    bitmap.getWidth() * scale,
                    bitmap.getHeight() * scale);

            m.mapRect(outBounds);
        }
    }

    @Override
    public void r(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = loadBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        float scale = j_2.e();

        paint.setAlpha(parentAlpha);
        if (colorFilter != null) {
            paint.setColorFilter(colorFilter.h());
        }
        // save and restore keep the concatenated parentMatrix from leaking into later layers drawn
        // on the same canvas.
        canvas.save();
        canvas.concat(parentMatrix);

        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The int casts truncate the scaled size to whole pixels.
        dstRect.set(
                0,
                0,
                (int) (bitmap.getWidth() * scale),
                (int) (bitmap.getHeight() * scale));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        canvas.restore();
    }
}
