/*
 * Draws an attached text model's lines, moved, rotated and scaled about the view centre by the
 * model's transform. When highlighted, the lines appear in the style's colour inside a 1dp
 * highlight frame; otherwise they are drawn transparent but still measured. setTextShow attaches
 * the model and its typeface, and setText, setColorInfo and setHighlighted change state and
 * invalidate. Each onDraw measures and draws the block, then writes padded bounds and the
 * transformed canvas matrix back into the model. If the model has a paint style, it is rebound to
 * it.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import app.editor.VideoEditor;

import app.gesture.GestureHub;
import app.gesture.Transform;

import app.layer.EffectLayer;

import app.text.model.TextModelImpl;
import app.text.model.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;

import util.DensityUtils;

public class TextOverlayView extends View {

    public static final int HIGHLIGHT_COLOR = Color.parseColor("#ffffe600");
    /**
     * One dp converted to pixels once, when the class loads.
     */
    public static final int STROKE_WIDTH = DensityUtils.dpToPx(1f);

    public Paint textPaint;
    public Paint clearPaint;
    public Paint strokePaint;
    public TextModelImpl textItem;
    public boolean highlighted;

    /**
     * After a draw, this is the widest line's width. textBlockHeight ends as the line height times
     * the line count.
     */
    public float textBlockWidth;
    public float textBlockHeight;
    public Rect bounds = null;
    public int centerX;
    public int centerY;

    public TextOverlayView(Context context) {
        super(context);
        initPaints();
    }

    public final void initPaints() {
        textItem = null;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(STROKE_WIDTH);
        strokePaint.setColor(HIGHLIGHT_COLOR);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.TRANSPARENT);

        clearPaint = new Paint();

        clearPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        bounds = new Rect();
        textBlockHeight = 0;
        textBlockWidth = 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This does nothing unless a model is attached and the view is highlighted. Empty text sets
     * the lines to null; otherwise the text is split on newlines into the reused list, so "a\nb"
     * gives ["a", "b"] and a trailing newline adds no empty line.
     */
    public void setText(String text) {
        if (textItem == null) return;
        if (highlighted) {
            if (TextUtils.isEmpty(text)) {
                textItem.texts = null;
            } else {
                if (textItem.texts == null) {
                    textItem.texts = new ArrayList<>();
                }
                textItem.texts.clear();
                textItem.texts.addAll(Arrays.asList(text.split("\n")));
            }
            invalidate();
        }

    }

    /**
     * Expects a model already attached by setTextShow. Scale and rotation are read from the
     * transform's matrix through GestureHub, and the rotation is stored with its sign flipped.
     */
    public void setColorInfo(Transform info) {
        textItem.translateX = info.getTranslateX();
        textItem.translateY = info.getTranslateY();
        textItem.scale = GestureHub.instance.getScale(info.getMatrix());
        textItem.rotation = -GestureHub.instance.getRotation(info.getMatrix());
        invalidate();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        invalidate();
    }

    /**
     * The same bold flag and typeface go on all three paints so they measure alike. Italic uses
     * sans-serif italic; otherwise each typeface is reset to the default with null.
     */
    public final void applyTypeface() {
        if (textItem == null) return;
        TextStyle ts = textItem.textStyle;
        if (ts == null) return;

        strokePaint.setFakeBoldText(ts.isBold());
        clearPaint.setFakeBoldText(textItem.textStyle.isBold());
        textPaint.setFakeBoldText(textItem.textStyle.isBold());

        if (textItem.textStyle.isItalic()) {
            Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
            strokePaint.setTypeface(typeface);
            clearPaint.setTypeface(typeface);
            textPaint.setTypeface(typeface);
        } else {
            strokePaint.setTypeface(null);
            clearPaint.setTypeface(null);
            textPaint.setTypeface(null);
        }
    }

    public static boolean isHighlighted(TextOverlayView view) {
        return view.highlighted;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // The translation is applied first, then rotation and scale about the view centre. save
        // and restore keep these transforms from leaking past this draw.
        canvas.save();
        if (textItem != null) {
            canvas.translate(textItem.translateX, textItem.translateY);
            canvas.rotate(textItem.rotation, centerX, centerY);
            canvas.scale(textItem.scale, textItem.scale, centerX, centerY);
        }
        clearBackground(canvas);
        drawText(canvas);
        drawSelectionRect(canvas);
        // The matrix is read after the transforms, so the model receives the full placement used
        // for this frame.
        updateBounds(canvas.getMatrix());
        canvas.restore();
    }

    public final void clearBackground(Canvas canvas) {
        clearPaint.setAlpha(0);
        canvas.drawRect(0, 0, 0, 0, clearPaint);
    }

    public final void drawText(Canvas canvas) {
        if (textItem != null && textItem.texts != null && !textItem.texts.isEmpty()) {
            textPaint.setTextSize(textItem.textSize);
            strokePaint.setTextSize(textItem.textSize);
            clearPaint.setTextSize(textItem.textSize);

            if (textItem.textStyle != null) {
                Paint.Align align = Paint.Align.CENTER;
                // Alignment 0 maps to LEFT, 2 to RIGHT, and any other value to CENTER. With no
                // style, the paint keeps whatever alignment it had.
                switch (textItem.textStyle.getAlignment()) {
                    case 0:
                        align = Paint.Align.LEFT;
                        break;
                    case 2:
                        align = Paint.Align.RIGHT;
                        break;
                }
                textPaint.setTextAlign(align);
            }

            final Paint.FontMetrics metrics = textPaint.getFontMetrics();
            final float bottom = metrics.bottom;
            final float top = metrics.top;
            // Shifts the baseline so one line's top-to-bottom box is centred on centerY. For
            // example, top -40 and bottom 10 give extra 15, so the box spans centerY-25 to
            // centerY+25.
            final float extra = (bottom - top) / 2 - bottom;
            float baseline = centerY + extra;
            final int count = textItem.texts.size();
            textBlockHeight = metrics.descent - metrics.ascent;
            textBlockWidth = 0;
            final int index = count / 2;
            float _y, _x;
            // first pass: transparent draw, measures the widest line
            for (int i = 0; i < count; i++) {
                String text = textItem.texts.get(i);
                // Lines are spread evenly around the middle. For 3 lines (index 1) the baselines
                // are baseline-h, baseline and baseline+h; for 2 lines they are baseline-h/2 and
                // baseline+h/2.
                _y = baseline + (i - index + 1) * textBlockHeight;

                if (count % 2 != 1) {
                    _y -= textBlockHeight * 1.0f / 2;
                } else {
                    _y -= textBlockHeight;
                }

                textPaint.setColor(Color.TRANSPARENT);
                canvas.drawText(text, centerX, _y, textPaint);

                final float temp =  textPaint.measureText(text);
                if (temp > textBlockWidth) {
                    textBlockWidth = temp;
                }
            }

            // The second pass needs the final block width from the first, because LEFT and RIGHT
            // lines are placed against the block's edges.
            for (int i = 0; i < count; i++) {
                String text = textItem.texts.get(i);
                _y = baseline + (i - index + 1) * textBlockHeight;
                if (count % 2 != 1) {
                    _y -= textBlockHeight * 1.0f / 2;
                } else {
                    _y -= textBlockHeight;
                }

                // The lines are visible only while highlighted and styled; otherwise they stay
                // transparent.
                textPaint.setColor(highlighted && textItem.textStyle != null ? textItem.textStyle.getTextColor() : Color.TRANSPARENT);
                switch (textPaint.getTextAlign()) {
                    case LEFT:
                        // A LEFT line starts at the block's left edge and a RIGHT line ends at its
                        // right edge, so lines align inside a block centred on centerX.
                        _x = centerX - textBlockWidth / 2;
                        canvas.drawText(text, _x, _y, textPaint);
                        break;
                    case RIGHT:
                        _x = centerX + textBlockWidth / 2;
                        canvas.drawText(text, _x, _y, textPaint);
                        break;
                    default:
                        canvas.drawText(text, centerX, _y, textPaint);
                        break;
                }
            }
            // This turns the per-line height into the whole block height used by the frame and
            // bounds. With no lines, the values from the previous draw are kept.
            textBlockHeight *= count;
        }
    }

    public final void drawSelectionRect(Canvas canvas) {
        if (!highlighted) {
            return;
        }
        // The frame has the block's size and is centred on the view centre, inside the transformed
        // canvas.
        float left = centerX - 1.0f * textBlockWidth / 2;
        float top = centerY - 1.0f * textBlockHeight / 2;
        float right = left + textBlockWidth;
        float bottom = top + textBlockHeight;
        canvas.drawRect(left, top, right, bottom, strokePaint);
    }

    public final void updateBounds(Matrix matrix) {
        if (textItem == null) return;
        // btWidth holds half the block height and btHeight half the block width. Bounds are the
        // block padded by 20dp on every side; for example, a width of 200 gives left = centerX -
        // 100 - 20dp.
        final int btWidth = (int) ((textBlockHeight / 2));
        final int btHeight = (int) ((textBlockWidth / 2));
        bounds.left = centerX - btHeight - DensityUtils.dpToPx(20f);
        bounds.top = centerY - btWidth - DensityUtils.dpToPx(20f);
        bounds.right = centerX + btHeight + DensityUtils.dpToPx(20f);
        bounds.bottom = centerY + btWidth + DensityUtils.dpToPx(20f);
        // scaleBounds and realBounds both refer to this single Rect, which is rewritten on every
        // draw.
        textItem.scaleBounds = bounds;

        textItem.realBounds = bounds;
        if (textItem.matrix == null) {
            textItem.matrix = new android.graphics.Matrix();
        }
        // The model's matrix is created on first use, then overwritten with this frame's canvas
        // matrix.
        textItem.matrix.reset();
        textItem.matrix.set(matrix);

        // This runs on every draw; a model without a paint style is skipped here.
        if (textItem.paintStyle != null) {
            textItem.paintStyle.bindTextModel(textItem, true);
        }
    }

    /**
     * Attaching a model sets its typeface and redraws. If it has a paint style, a listener unlocks
     * the item in VideoEditor when that exact layer becomes hidden while this view is highlighted.
     * The identity check ignores callbacks about other layers.
     */
    public void setTextShow(TextModelImpl text) {
        textItem = text;
        applyTypeface();
        invalidate();
        if (textItem != null && textItem.paintStyle != null) {
            textItem.paintStyle.setVisibilityListener(new EffectLayer.VisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean visible, EffectLayer paintStyle) {
                    if (text != null && text.paintStyle != null && text.paintStyle == paintStyle) {
                        if (!visible && TextOverlayView.isHighlighted(TextOverlayView.this)) {
                            VideoEditor.getInstance().setItemLocked(text.renderConfig.getItemId(), false);
                        }
                    }
                }
            });
        }
    }
}
