// Stand-in for the maker's text animation renderer (part of its video render engine, which no
// registry serves): it draws the text's lines plainly, centred in the viewport, without the
// animation.
package titles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import render.factory.TextRenderer;

public class DefaultTitleRenderer extends TextRenderer {
    public DefaultTitleRenderer(int duration) {
        super(duration);
    }

    @Override
    public void drawContent(Canvas canvas, Bitmap currentTexture, Rect viewport) {
        drawLines(this, canvas, viewport);
    }

    /**
     * Draws the renderer's lines one under another, the block centred in the viewport and each
     * line placed by the paint's alignment.
     */
    public static void drawLines(TextRenderer renderer, Canvas canvas, Rect viewport) {
        if (renderer.lines == null || renderer.lines.isEmpty() || viewport == null) return;
        float spacing = renderer.layout != null && renderer.layout.textStyle != null
                ? renderer.layout.textStyle.getLineSpacing() : 0f;
        float lineHeight = renderer.lines.get(0).getHeight() + spacing;
        float top = viewport.exactCenterY() - lineHeight * renderer.lines.size() / 2f;
        Paint.Align align = renderer.fillPaint.getTextAlign();
        float x = align == Paint.Align.CENTER ? viewport.exactCenterX()
                : align == Paint.Align.RIGHT ? viewport.right : viewport.left;
        float ascent = renderer.fillPaint.getFontMetrics().ascent;
        for (int i = 0; i < renderer.lines.size(); i++) {
            renderer.drawText(canvas, renderer.lines.get(i).text, x, top + i * lineHeight - ascent);
        }
    }
}
