// Stand-in for the maker's video render engine (Sauron, no registry serves it): a bitmap texture
// that an animation draws into before each frame. It keeps the bitmap and the animation.
package com.solvevio.sauron.graphics.gl;

import android.graphics.Bitmap;

import com.solvevio.sauron.animation.Animation2;

public class BitmapHolder extends BitmapTexture {
    public Animation2<?> renderer;

    public BitmapHolder(int width, int height) {
        super(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
    }

    public void setRenderer(Animation2<?> renderer) {
        this.renderer = renderer;
    }

    public Animation2<?> getRenderer() {
        return renderer;
    }

    /** Marks the bitmap for upload with the next frame. */
    public void update() {
        invalidate();
    }
}
