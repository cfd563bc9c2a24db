/*
 * Clips an image to a rounded rectangle as a Glide transformation by painting it through a clamped
 * bitmap shader onto a pooled bitmap of the same size. equals, hashCode and the disk cache key are
 * built from radius and margin, so transforms with equal values count as the same for caching.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that clips the image to a rounded rectangle of the given corner radius
 * (px), inset by margin (px) on every side.
 */
public class CornerRadiusTransform extends BitmapTransformation {

    private static final String ID = "transform.CornerRadiusTransform";

    private final int radius;
    private final int margin;

    public CornerRadiusTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size, not outWidth and outHeight, and only the rounded
        // rectangle is drawn, so pixels outside it are not painted.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // Example: a 100x80 image with margin 4 and radius 8 fills 4,4 to 96,76 with 8 px corners;
        // the shader maps pixels by position, so the edges are cropped, not scaled.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerRadiusTransform
                && ((CornerRadiusTransform) o).radius == radius
                && ((CornerRadiusTransform) o).margin == margin;
    }

    @Override
    public int hashCode() {
        // Example: radius 8 and margin 4 add 8040 to the ID's hash.
        return ID.hashCode() + radius * 1000 + margin * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin).getBytes(Charset.forName("UTF-8")));
    }
}
