package textdraw;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

import app.text.model.Bubble;
import app.text.model.BubbleImpl;
import app.text.model.Shadow;
import app.text.model.ShadowImpl;
import app.text.model.TextBorderLayer;

/**
 * Draws a text's art: the bubble behind it, the border layers under and over its fill, and the
 * blur or emboss of its shadow.
 */
public final class TextDrawUtils {
    private TextDrawUtils() {
    }

    /**
     * Draws the bubble's image over the viewport.
     */
    public static void drawBubble(Bubble bubble, Canvas canvas, Rect realBounds, Rect viewport, Paint paint) {
        if (!(bubble instanceof BubbleImpl) || viewport == null || viewport.isEmpty()) return;
        Bitmap bitmap = ((BubbleImpl) bubble).renderBitmap(viewport);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, viewport, paint);
        }
    }

    /**
     * Border layers with a negative index, drawn under the fill.
     */
    public static void drawUnderlay(Shadow shadow, Canvas canvas, String text, float x, float y,
                                    Paint shadowPaint, Paint outlinePaint) {
        if (shadow == null || !shadow.hasNegativeLayers()) return;
        drawLayers(shadow.getNegativeLayers(), canvas, text, x, y, shadowPaint, outlinePaint);
    }

    /**
     * Border layers with a positive index, drawn over the fill.
     */
    public static void drawOverlay(Shadow shadow, Canvas canvas, String text, float x, float y,
                                   Paint shadowPaint, Paint outlinePaint) {
        if (shadow == null || !shadow.hasPositiveLayers()) return;
        drawLayers(shadow.getPositiveLayers(), canvas, text, x, y, shadowPaint, outlinePaint);
    }

    private static void drawLayers(List<TextBorderLayer> layers, Canvas canvas, String text, float x, float y,
                                   Paint shadowPaint, Paint outlinePaint) {
        for (TextBorderLayer layer : layers) {
            if (layer == null) continue;
            shadowPaint.setColor(layer.getTextColor());
            canvas.drawText(text, x + layer.getDx(), y + layer.getDy(), shadowPaint);
            if (layer.getBorderWidth() > 0) {
                outlinePaint.setColor(layer.getTextBorderColor());
                outlinePaint.setStrokeWidth(layer.getBorderWidth());
                canvas.drawText(text, x + layer.getDx(), y + layer.getDy(), outlinePaint);
            }
        }
    }

    /**
     * Puts the shadow's texture, blur (type 1) or emboss (type 2) on the fill paint, sized to the
     * text at the given scale.
     */
    public static void applyTextEffect(Shadow shadow, float textSize, float scale, Paint paint) {
        paint.setMaskFilter(null);
        paint.setShader(null);
        if (shadow == null) return;
        if (shadow instanceof ShadowImpl && ((ShadowImpl) shadow).hasShader()) {
            paint.setShader(((ShadowImpl) shadow).getShader());
        }
        float radius = shadow.getRadius() * (scale <= 0 ? 1 : scale);
        if (shadow.getType() == 1 && radius > 0) {
            BlurMaskFilter.Blur[] blurs = BlurMaskFilter.Blur.values();
            int blurType = Math.max(0, Math.min(shadow.getBlurType(), blurs.length - 1));
            paint.setMaskFilter(new BlurMaskFilter(radius, blurs[blurType]));
        } else if (shadow.getType() == 2 && radius > 0) {
            paint.setMaskFilter(new EmbossMaskFilter(new float[]{shadow.getDx(), shadow.getDy(), shadow.getDz()},
                    shadow.getAmbient(), shadow.getSpecular(), radius));
        }
    }
}
