/*
 * Draws a run of text inside a filled rounded rectangle, with horizontal padding on both sides.
 * getSize and draw measure the text the same way through createTextPaint, so the reserved width
 * matches the painted box. Both colors are resource ids, resolved through ColorUtils on each draw.
 */
package app.collections;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.selsavik.R;

import util.ColorUtils;

public class RoundBackgroundSpan extends ReplacementSpan {

  /**
   * Both colors hold color resource ids, not ARGB values.
   */
  public int textColor;
  public int backgroundColor;
  public int paddingHorizontal;
  public int paddingVertical;
  public int cornerRadius;
  /**
   * -1 keeps the text size of the paint passed in.
   */
  public int textSize;

  public RoundBackgroundSpan(int textSize, int paddingHorizontal, int paddingVertical, int cornerRadius, int backgroundColor, int textColor) {
    this.textSize = textSize;
    this.paddingHorizontal = paddingHorizontal;
    this.paddingVertical = paddingVertical;
    this.cornerRadius = cornerRadius;

    // The color arguments are not used; fixed color resources are applied instead
    this.textColor = R.color.CO_H1;
    this.backgroundColor = R.color.color_1a00da7e;
  }

  public final TextPaint createTextPaint(Paint paint) {
    TextPaint textPaint = new TextPaint(paint);
    if (textSize != -1) {
      textPaint.setTextSize(textSize);
    }
    return textPaint;
  }

  @Override
  public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
    TextPaint textPaint = createTextPaint(paint);
    float measureText = textPaint.measureText(text, start, end);
    // Font metrics are left unchanged, so line height comes from the surrounding text. Example: a
    // measured width of 40.7 with padding 6 gives 40 + 12 = 52.
    return (int) measureText + paddingHorizontal * 2;
  }

  @Override
  public void draw(
    @NonNull Canvas canvas, CharSequence text, int start, int end,
    float x, int top, int y, int bottom, @NonNull Paint paint
  ) {
    TextPaint textPaint = createTextPaint(paint);
    int width = (int) textPaint.measureText(text, start, end);

    RectF rect = new RectF();
    // The box starts paddingVertical below the line top and ends twice that above the line bottom.
    rect.top = top + paddingVertical;
    rect.bottom = bottom - paddingVertical * 2;
    rect.left = (int) x;
    rect.right = (int) rect.left + width + paddingHorizontal * 2;

    int backgroundColor = ColorUtils.getColor(this.backgroundColor);
    // The caller's paint is recolored and used for the box; the text uses its own copy.
    paint.setColor(backgroundColor);
    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

    int textColor = ColorUtils.getColor(this.textColor);
    textPaint.setColor(textColor);
    float ascent = textPaint.getFontMetrics().ascent;

    // The text starts after the left padding, and its baseline is raised by paddingVertical.
    canvas.drawText(text, start, end, x + paddingHorizontal, y - paddingVertical, textPaint);
  }
}
