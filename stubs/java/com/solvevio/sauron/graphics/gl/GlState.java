// Stand-in for the maker's video render engine (Sauron, no registry serves it): a texture the
// engine draws from. It keeps its id, size and canvas, renders nothing.
package com.solvevio.sauron.graphics.gl;

public class GlState {
    private static int pending;
    public int textureId;
    public int width;
    public int height;
    public boolean recycle = true;
    public Canvas2 canvas;

    /** Forgets the textures of a lost GL context. */
    public static void reset() {
        pending = 0;
    }

    /** Sets up the GL state of a new context. */
    public static void init() {
        pending = 0;
    }

    static void addPending() {
        pending++;
    }

    static boolean takePending() {
        boolean had = pending > 0;
        pending = 0;
        return had;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRecycle(boolean recycle) {
        this.recycle = recycle;
    }

    public void attachCanvas(Canvas2 canvas) {
        this.canvas = canvas;
    }

    public boolean isValid() {
        return textureId != 0 || width > 0;
    }

    public void release() {
        textureId = 0;
    }

    public boolean opaque = true;
    public boolean persistent;

    public boolean isOpaque() {
        return opaque;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    /** A persistent texture outlives the frame it was made in. */
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void delete() {
        release();
        width = 0;
        height = 0;
    }
}
