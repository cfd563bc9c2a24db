// Stand-in for the maker's video render engine (Sauron, no registry serves it): a texture whose
// upload is queued until the next frame. It keeps the queue, renders nothing.
package com.solvevio.sauron.graphics.gl;

public class GlOverlayRenderer extends GlState {
    /** Uploads the textures queued since the last frame. */
    public static void flushPending() {
        takePending();
    }

    public static boolean hasPending() {
        return takePending();
    }

    public void invalidate() {
        addPending();
    }
}
