package callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import titles.DefaultTitleRenderer;

/**
 * A text renderer whose content its callback draws; without one the text is drawn plainly.
 */
public class CallbackTextRenderer extends DefaultTitleRenderer {
    public RenderCallback callback;

    public CallbackTextRenderer(int duration) {
        super(duration);
    }

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void drawContent(Canvas canvas, Bitmap currentTexture, Rect viewport) {
        if (callback != null) {
            callback.drawContent(this, canvas, viewport);
        } else {
            super.drawContent(canvas, currentTexture, viewport);
        }
    }
}
