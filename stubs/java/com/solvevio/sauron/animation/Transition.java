// Stand-in for the maker's video render engine (Sauron, no registry serves it): a transition that
// blends two clips' frames. It keeps its type and times, renders nothing.
package com.solvevio.sauron.animation;

import com.solvevio.sauron.graphics.gl.Canvas2;
import com.solvevio.sauron.graphics.gl.FrameBuffer;

public class Transition extends Effect {
    public Transition(int type) {
        super(type);
    }

    public void render(Canvas2 canvas, FrameBuffer from, FrameBuffer to, float progress) {
    }

}
