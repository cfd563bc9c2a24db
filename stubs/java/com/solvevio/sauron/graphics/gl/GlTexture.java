// Stand-in for the maker's video render engine (Sauron, no registry serves it): a texture of a
// given GL target on a canvas. It keeps its target and size, renders nothing.
package com.solvevio.sauron.graphics.gl;

public class GlTexture extends GlState {
    public int target;

    public GlTexture(Canvas2 canvas, int target) {
        this.canvas = canvas;
        this.target = target;
    }

    public int getTarget() {
        return target;
    }
}
