/*
 * Draws a small three-bar level indicator followed by an optional text label, both centered
 * vertically in the view. Colors, text and text size come from XML attributes in the two-argument
 * constructor. setProgress stores a value and redraws, and onDraw turns that value into bar
 * heights: the outer bars shrink as the middle one grows.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import util.DensityUtils;

import sg.selsavik.R;

public class LiveColumnView extends View {
    public int barColor;
    public String text;
    public int textColor;
    public int textSize;
    public int barLeft;
    public int textX;
    public float startRatio = 0.5f;
    public float barHeight = DensityUtils.dpToPx(6);
    public Paint barPaint;
    public float progress = 0f;
    public float barWidth = DensityUtils.dpToPx(1.35f);

    /**
     * This constructor skips readAttributes, so text stays null and no label is drawn. barColor,
     * barLeft and textX stay 0.
     */
    public LiveColumnView(Context context) {
        super(context);
    }

    public LiveColumnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attr) {
        TypedArray typedArray = context.obtainStyledAttributes(attr, cn.galbelor.zuiyouLite.R.styleable.LiveColumnView);
        barColor = typedArray.getInt(0, getResources().getColor(R.color.white));
        text = typedArray.getString(1);
        textColor = typedArray.getColor(2, getResources().getColor(R.color.white));
        // The text size is an integer in dp, default 9, and is converted to pixels only when
        // drawing.
        textSize = typedArray.getInt(3, 9);
        barLeft = DensityUtils.dpToPx(4);
        textX = DensityUtils.dpToPx(14);//文本绘制的X坐标
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d("LiveColumnView", "onDraw");
        super.onDraw(canvas);
        if (null == barPaint) {
            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(barColor);
        // Each bar is one barWidth wide, with a gap of one barWidth, at offsets 0, 2 and 4 from
        // barLeft. With barHeight at 6dp, the first bar's half height is 3dp at progress 0 and
        // 1.5dp at progress 1. Over the same range the second bar goes from 2.1dp to 3.6dp and the
        // third from 3.6dp to 2.1dp.
        canvas.drawRoundRect(barLeft + barWidth * 0f,
                getMeasuredHeight() * 0.5f - barHeight * (0.5f - progress * 0.25f), barLeft + barWidth * 1f,
                getMeasuredHeight() * 0.5f + barHeight * (0.5f - progress * 0.25f), barWidth, barWidth, barPaint);
        //再画第二根bar
        canvas.drawRoundRect(barLeft + barWidth * 2f,
                getMeasuredHeight() * 0.5f - barHeight * (progress * 0.25f + 0.25f + 0.1f), barLeft + barWidth * 3f,
                getMeasuredHeight() * 0.5f + barHeight * (progress * 0.25f + 0.25f + 0.1f), barWidth, barWidth, barPaint);
        //画第三根bar，比第一根多0.1
        canvas.drawRoundRect(barLeft + barWidth * 4f,
                getMeasuredHeight() * 0.5f - barHeight * (0.5f - progress * 0.25f + 0.1f), barLeft + barWidth * 5f,
                getMeasuredHeight() * 0.5f + barHeight * (0.5f - progress * 0.25f + 0.1f), barWidth, barWidth, barPaint);
        //画文字
        if (text != null) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(DensityUtils.dpToPx(2));
            textPaint.setColor(textColor);
            textPaint.setTextSize(DensityUtils.dpToPx(textSize));
            textPaint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.ascent;
            // Places the baseline so the text box, from ascent to bottom, is centered on the
            // middle line. Example: ascent -10 and bottom 3 give fontHeight 13 and top 3.5, so the
            // box spans 6.5 above and 6.5 below the center.
            float top = fontHeight / 2f - fontMetrics.bottom;
            float textY = top + getMeasuredHeight() / 2f;
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


}
