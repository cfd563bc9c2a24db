// Stand-in for the maker's video render engine (Sauron, no registry serves it): the scene's
// selectable, movable layer as the scene sees it. It keeps what the callers set and renders nothing.
package com.solvevio.sauron.graphics.layer;

public interface IMotionController {
    void refreshScene();
}
