package app.imagecache;

import android.graphics.Bitmap;

import imaging.BitmapTarget;

/**
 * Swallows any error thrown while the bitmap is handled.
 */
public class SafeBitmapView extends BitmapTarget {

    public SafeBitmapView(int width, int height) {
        super(width, height);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        try {
            super.onBitmap(bitmap);
        } catch (Throwable ignored) {
        }
    }
}
