// Stand-in for the maker's video render engine (Sauron, no registry serves it): a texture made
// from a bitmap. It keeps the bitmap and its size, renders nothing.
package com.solvevio.sauron.graphics.gl;

import android.graphics.Bitmap;

public class BitmapTexture extends GlOverlayRenderer {
    public Bitmap bitmap;

    public BitmapTexture(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) setSize(bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean isValid() {
        return bitmap != null && !bitmap.isRecycled();
    }

    public void recycle() {
        if (recycle && bitmap != null) bitmap.recycle();
        bitmap = null;
        release();
    }
}
