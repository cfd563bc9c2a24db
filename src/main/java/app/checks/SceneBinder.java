package app.checks;

import canvas.Canvas2;

public interface SceneBinder {
    /**
     * Single entry point for handing a Canvas2 to the implementing side.
     */
    void bindContext(Canvas2 cvs);
}
