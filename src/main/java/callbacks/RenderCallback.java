package callbacks;

import android.graphics.Canvas;
import android.graphics.Rect;

import render.factory.TextRenderer;

/**
 * Draws a text renderer's content in its own way.
 */
public interface RenderCallback {
    void drawContent(TextRenderer renderer, Canvas canvas, Rect viewport);
}
