// Stand-in for the maker's video render engine (Sauron, no registry serves it): the texture an
// export decoder writes into. It keeps the texture and its rects; it renders nothing.
package com.solvevio.sauron.model;

import com.solvevio.sauron.graphics.gl.GlTexture;

import recorder.OutputSurface;

public class TextureTarget extends SurfaceTextureInfo {
    public TextureTarget(GlTexture texture) {
        super(texture);
    }

    /** The surface an export decoder draws into, on this target's texture. */
    public OutputSurface getOutputSurface() {
        OutputSurface output = new OutputSurface();
        output.init(texture.getTextureId());
        return output;
    }
}
