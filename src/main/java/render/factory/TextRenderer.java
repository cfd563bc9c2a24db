/*
 * Base for animated text renderers that draw onto an Android Canvas. applyLayout copies a
 * TextModelImpl's style onto four TextPaints (fill, translucent stroke, shadow, outline) and
 * rebuilds the line list. drawBackground then paints the bubble and an optional background
 * rectangle before handing off to the subclass's drawContent, and drawText stacks underlay, fill,
 * stroke and overlay for one string. The drawing methods dereference layout, so applyLayout must
 * have been called with a non-null model first.
 */
package render.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.solvevio.sauron.animation.Animation2;

import app.text.model.Bubble;
import app.text.model.TextModelImpl;

import java.util.ArrayList;
import java.util.List;

import com.solvevio.sauron.graphics.gl.Canvas2;

import textdraw.TextDrawUtils;
import textdraw.TextLine;

abstract public class TextRenderer extends Animation2<Canvas2> {
    public Context context;
    public TextPaint fillPaint;
    public TextPaint strokePaint;
    public TextModelImpl layout;
    public Paint boxPaint;
    public float scale;
    public TextPaint shadowPaint;
    public TextPaint outlinePaint;
    /**
     * Replaced as a whole by splitLines, one TextLine per string in layout.texts.
     */
    public List<TextLine> lines;

    @Override
    public void prepare() {
    }

    public TextRenderer(int duration) {
        this.duration = duration;

        fillPaint = new TextPaint();
        strokePaint = new TextPaint();
        lines = new ArrayList<TextLine>();
        boxPaint = new Paint();
        shadowPaint = new TextPaint();
        outlinePaint = new TextPaint();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        // strokePaint and outlinePaint outline glyphs; fillPaint and shadowPaint keep the default
        // fill style.
        strokePaint.setStyle(Paint.Style.STROKE);

        boxPaint.setAntiAlias(true);

        shadowPaint.setAntiAlias(true);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);

    }

    public void drawBackground(Canvas canvas, Bitmap currentTexture, Rect viewport) {
        // The bubble goes down first, so the background rectangle and the content paint over it.
        TextDrawUtils.drawBubble(layout.bubble, canvas, layout.realBounds, viewport, boxPaint);

        RectF bgRect = new RectF();
        Bubble bubble = layout.bubble;
        if (bubble != null) {
            float bgWidth;
            float bgHeight;

            // Size either given as ratios or derived from the insets of the real bounds
            if (bubble.isNinePatch()) {
                bgWidth = layout.bubble.getHorizontalScale();
                bgHeight = layout.bubble.getVerticalScale();
            } else {
                bgWidth = (layout.realBounds.width() -
                        layout.bubble.getLeftMargin() -
                        layout.bubble.getRightMargin()) / layout.realBounds.width();
                bgHeight = (layout.realBounds.height() -
                        layout.bubble.getTopMargin() -
                        layout.bubble.getBottomMargin())/ layout.realBounds.height();
            }
            float cx = viewport.centerX();
            float cy = viewport.centerY();
            // The fractions scale the viewport around its center: with a 400-wide viewport and
            // bgWidth 0.5, virWidth is 200 and the rectangle spans cx - 100 to cx + 100.
            float virWidth = viewport.width() * bgWidth;
            float virHeight = viewport.height() * bgHeight;
            bgRect.set(cx - virWidth * 0.5f,
                    cy - virHeight * 0.5f,
                    cx + virWidth * 0.5f,
                    cy + virHeight * 0.5f
            );
            // Offsets are also fractions of the viewport, so a horizontal offset of 0.1 on a
            // 400-wide viewport shifts the rectangle 40 to the right.
            bgRect.offset(layout.bubble.getHorizontalOffset() * viewport.width(),
                    layout.bubble.getVerticalOffset() * viewport.height()
            );
        } else {
            // Without a bubble the background covers the whole viewport.
            bgRect.set(viewport);
        }

        // A color of 0 is fully transparent, so it is treated as no background and nothing is
        // filled.
        if (layout.textStyle.getBackgroundColor() != 0) {
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(layout.textStyle.getBackgroundColor());
            canvas.drawRect(bgRect, boxPaint);
        }

        // drawContent runs after the background on every call, whether or not anything was filled.
        drawContent(canvas, currentTexture, viewport);
    }

    public abstract void drawContent(Canvas canvas, Bitmap currentTexture, Rect viewport);

    public void clipBackground(Canvas canvas, RectF bgRect) {
        // The clip stays on the canvas after this returns, so later drawing is limited to bgRect
        // until the caller restores the canvas state.
        if (layout.getTextStyle().getClipBackgroundColor() != 0) {
            canvas.clipRect(bgRect);
            canvas.drawColor(layout.getTextStyle().getClipBackgroundColor());
        }
    }

    public void drawText(Canvas canvas, String text, float x, float y) {
        // The order sets the stacking: underlay first, then fill, then the stroke on top of the
        // fill, then the overlay above everything.
        TextDrawUtils.drawUnderlay(layout.shadow, canvas, text, x, y, shadowPaint, outlinePaint);
        canvas.drawText(text, x, y, fillPaint);
        canvas.drawText(text, x, y, strokePaint);
        TextDrawUtils.drawOverlay(layout.shadow, canvas, text, x, y, shadowPaint, outlinePaint);
    }

    public TextModelImpl getLayout() {
        return layout;
    }

    public void splitLines(TextModelImpl layout) {
        // With no texts, the previous lines are kept rather than cleared.
        if (layout.texts == null) {
            return;
        }
        // A new list is built and swapped in, so the old list object is never modified.
        List<TextLine> lines = new ArrayList<TextLine>();
        for (String text : layout.texts) {
            TextLine textLine = new TextLine(text, fillPaint);
            lines.add(textLine);
        }
        this.lines = lines;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void applyLayout(TextModelImpl layout, boolean needCompliePaint) {
        // The model is stored before the null check, so passing null clears it and leaves the
        // paints as they were.
        this.layout = layout;

        if (layout == null) {
            return;
        }
        splitLines(layout);
        fillPaint.setColor(layout.textStyle.getTextColor());
        if (layout.textStyle.getShadowColor() != 0) {
            // A shadow color of 0 removes any shadow layer left from an earlier layout; otherwise
            // the radius and both offsets are 2.
            fillPaint.setShadowLayer(2.f, 2.f, 2.f, layout.textStyle.getShadowColor());
        } else {
            fillPaint.clearShadowLayer();
        }
        fillPaint.setTextSize(layout.textSize);
        strokePaint.setTextSize(layout.textSize);
        shadowPaint.setTextSize(layout.textSize);
        outlinePaint.setTextSize(layout.textSize);

        // Alpha is the style's fraction times 255, truncated (0.5 gives 127), and it is set after
        // setColor so it replaces the text color's own alpha.
        fillPaint.setAlpha((int) (layout.textStyle.getAlpha() * 255.f));
        strokePaint.setAlpha(0x7F);
        shadowPaint.setAlpha((int) (layout.textStyle.getAlpha() * 255.f));
        outlinePaint.setAlpha((int) (layout.textStyle.getAlpha() * 255.f));

        // setColor also replaces the paint's alpha, so the fixed 0x7F has to be applied again
        // after it; the earlier setAlpha alone would be lost.
        strokePaint.setColor(layout.textStyle.getStrokeColor());
        strokePaint.setAlpha(0x7F);
        outlinePaint.setStrokeWidth(1.f * layout.textStyle.getStrokeWidth());

        fillPaint.setLetterSpacing(layout.textStyle.getLetterSpacing());
        strokePaint.setLetterSpacing(layout.textStyle.getLetterSpacing());
        shadowPaint.setLetterSpacing(layout.textStyle.getLetterSpacing());
        outlinePaint.setLetterSpacing(layout.textStyle.getLetterSpacing());

        // 1 centers, 2 right-aligns, and every other value, including 0, left-aligns all four
        // paints.
        switch (layout.textStyle.getAlignment()) {
            case 1:
                fillPaint.setTextAlign(Paint.Align.CENTER);
                strokePaint.setTextAlign(Paint.Align.CENTER);
                shadowPaint.setTextAlign(Paint.Align.CENTER);
                outlinePaint.setTextAlign(Paint.Align.CENTER);
                break;
            case 2:
                fillPaint.setTextAlign(Paint.Align.RIGHT);
                strokePaint.setTextAlign(Paint.Align.RIGHT);
                shadowPaint.setTextAlign(Paint.Align.RIGHT);
                outlinePaint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                fillPaint.setTextAlign(Paint.Align.LEFT);
                strokePaint.setTextAlign(Paint.Align.LEFT);
                shadowPaint.setTextAlign(Paint.Align.LEFT);
                outlinePaint.setTextAlign(Paint.Align.LEFT);
                break;
        }


        fillPaint.setFakeBoldText(layout.textStyle.isBold());
        strokePaint.setFakeBoldText(layout.textStyle.isBold());
        shadowPaint.setFakeBoldText(layout.textStyle.isBold());
        outlinePaint.setFakeBoldText(layout.textStyle.isBold());

        if (layout.textStyle.isItalic()) {
            Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
            fillPaint.setTypeface(typeface);
            strokePaint.setTypeface(typeface);
            shadowPaint.setTypeface(typeface);
            outlinePaint.setTypeface(typeface);
        }

        // Runs last, so it reads the text size just set on fillPaint.
        TextDrawUtils.applyTextEffect( layout.shadow, fillPaint.getTextSize(), layout.scale, fillPaint);
    }


}
