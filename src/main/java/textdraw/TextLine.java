package textdraw;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * One line of a text with the paint it is drawn in: its size and its outline as a path.
 */
public class TextLine {
    public final String text;
    public final Paint paint;

    public TextLine(String text, Paint paint) {
        this.text = text == null ? "" : text;
        this.paint = paint;
    }

    public float getWidth() {
        return paint.measureText(text);
    }

    public float getHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /**
     * The outline of the line's glyphs, with the top of the line at y 0.
     */
    public Path getPath() {
        Path path = new Path();
        paint.getTextPath(text, 0, text.length(), 0, -paint.getFontMetrics().ascent, path);
        return path;
    }

    public Rect getBounds() {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }
}
