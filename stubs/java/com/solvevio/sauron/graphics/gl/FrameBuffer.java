// Stand-in for the maker's video render engine (Sauron, no registry serves it): an offscreen
// frame buffer. It keeps its size and binding, renders nothing.
package com.solvevio.sauron.graphics.gl;

public class FrameBuffer extends GlState {
    public boolean depthEnabled;
    public boolean bound;

    public FrameBuffer() {
    }

    public void setDepthEnabled(boolean depthEnabled) {
        this.depthEnabled = depthEnabled;
    }

    public void bind() {
        bound = true;
    }

    public void unbind() {
        bound = false;
    }

    public boolean isBound() {
        return bound;
    }

    public boolean flipped;

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void begin() {
        bind();
    }

    public void end() {
        unbind();
    }
}
