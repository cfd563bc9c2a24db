/*
 * Declares one callback, bindContext, through which implementers receive a Canvas2 instance.
 */
package app.checks;

import com.solvevio.sauron.graphics.gl.Canvas2;

public interface SceneBinder {
    void bindContext(Canvas2 cvs);
}
