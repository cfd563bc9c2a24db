// Stand-in for the maker's text animation 2003 (part of its video render engine, which no registry
// serves): it draws the text plainly, without the animation.
package callbacks;

import android.graphics.Canvas;
import android.graphics.Rect;

import render.factory.TextRenderer;
import titles.DefaultTitleRenderer;

public class RenderCallback2003 implements RenderCallback {
    @Override
    public void drawContent(TextRenderer renderer, Canvas canvas, Rect viewport) {
        DefaultTitleRenderer.drawLines(renderer, canvas, viewport);
    }
}
