// Stand-in for the maker's video render engine (Sauron, no registry serves it): a source drawn from
// a SurfaceTexture that a decoder or player writes into. It keeps the texture, its rects and the
// surface; it renders nothing.
package com.solvevio.sauron.model;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.solvevio.sauron.graphics.gl.GlTexture;

import app.view.BoundsHolder;

public class SurfaceTextureInfo extends BoundsHolder {
    public GlTexture texture;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public SurfaceTexture.OnFrameAvailableListener frameListener;
    public Rect textureRect = new Rect();
    public Rect drawRect = new Rect();

    public SurfaceTextureInfo(GlTexture texture) {
        this.texture = texture;
        setTarget(texture);
    }

    public GlTexture getTexture() {
        return texture;
    }

    public SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(texture.getTextureId());
            if (frameListener != null) surfaceTexture.setOnFrameAvailableListener(frameListener);
        }
        return surfaceTexture;
    }

    public Surface getSurface() {
        if (surface == null) surface = new Surface(getSurfaceTexture());
        return surface;
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        this.frameListener = listener;
        if (surfaceTexture != null) surfaceTexture.setOnFrameAvailableListener(listener);
    }

    public void setTextureRect(Rect rect) {
        textureRect = rect;
        setClipRect(rect);
    }

    public Rect getTextureRect() {
        return textureRect;
    }

    public void setDrawRect(Rect rect) {
        drawRect = rect;
        setBounds(rect);
    }

    public Rect getDrawRect() {
        return drawRect;
    }

    public void release() {
        if (surface != null) surface.release();
        if (surfaceTexture != null) surfaceTexture.release();
        surface = null;
        surfaceTexture = null;
        reset();
    }
}
