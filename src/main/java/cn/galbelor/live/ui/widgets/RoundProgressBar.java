/*
 * Draws a circular progress indicator in two modes. Style 0 draws a full ring in roundColor, then
 * a stroked arc with a centred percentage label. Style 1 draws a filled pie wedge with no label.
 * Both modes start at twelve o'clock and sweep clockwise by progress/max of 360 degrees. Colors,
 * sizes, max, label visibility and style are read from XML attributes in the constructor and can
 * be changed through the setters. Geometry uses only the width, so the circle fits a
 * width-by-width square at the top-left. Only setProgress requests a redraw; the other setters
 * take effect at the next draw.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import cn.galbelor.live.R;

public class RoundProgressBar extends View {

    /**
     * One Paint serves the ring, the text and the arc; each section sets stroke width, color and
     * style before drawing, so the order of the sections matters.
     */
    public Paint paint = new Paint();
    
    public int roundColor;
    public int roundProgressColor;
    public int textColor;
    public float textSize;
    public float roundWidth;

    public int max;

    public int progress;

    public boolean textIsDisplayable;
    public int style = 0;//0空心，1实心

    private static final int STROKE = 0;
    private static final int FILL_AND_STROKE = 1;

    public RoundProgressBar(Context context){
        this(context, null);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, 0);
        roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, 0xFF00FF00);
        // Dimension defaults are in pixels: 15 for text size and 5 for ring width; progress color
        // and text color default to opaque green and the ring color to transparent.
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        mTypedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 100, roundWidth 10 gives centre 50, radius 45 and bounds 5..95, so a
        // stroke of 10 centred on the radius spans exactly 0..100.
        int centre = getWidth() / 2;
        float roundWidthOffset = roundWidth / 2;
        int radius = (int)(centre - roundWidthOffset);
        float diameterStart = centre - radius;//圆最上方坐标
        float diameterEnd = centre + radius;//圆最下方坐标

        RectF rectF = new RectF(diameterStart,diameterStart,diameterEnd,diameterEnd);

        // 绘制圆环
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre,centre,radius,paint);

        // 测量进度文字的宽
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Float division before truncation: progress 33 of max 90 gives 36.66, drawn as 36%. With
        // max 0 and progress 0 the result is NaN, which casts to 0.
        int percent = (int)((float)progress / (float)max * 100);// 当前进度百分比
        float textWidth = paint.measureText(percent + "%");

        // 写入文字
        if(textIsDisplayable && percent >=0 && style == STROKE) {
            // The baseline at centre plus half the text size puts the text roughly in the vertical
            // middle, and x is shifted left by half the measured width.
            canvas.drawText(percent + "%", centre - textWidth/2, centre + textSize/2, paint);
        }

        // 绘制进度
        paint.setStrokeWidth(roundWidth);// 线的宽度
        paint.setColor(roundProgressColor);
        // The sweep below uses integer division by max, so nothing is drawn past the ring and
        // label when max is 0.
        if(max == 0){
            return;
        }
        switch (style) {
            case STROKE:{
                paint.setStyle(Paint.Style.STROKE);
                // Integer math: progress 33 of max 100 gives 11880 / 100 = 118 degrees; 270 is the
                // top of the circle.
                canvas.drawArc(rectF, 270, 360 * progress / max, false, paint);
            }break;
            case FILL_AND_STROKE:{
                paint.setStyle(Paint.Style.FILL_AND_STROKE);//FILL_AND_STROKE 实心
                // In fill mode a zero progress draws no wedge at all.
                if(progress != 0) {
                    canvas.drawArc(rectF, 270, 360 * progress / max, true, paint);
                }
            }
        }

    }

    /**
     *  设置最大进度值
     * @param max
     */
    public void setMax(int max) {
        // Zero is accepted; onDraw then stops after the ring and label.
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置当前进度
     * @param progress
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: with max 100, 150 is stored as 100 and -5 as 0.
        // postInvalidate lets this be called from a non-UI thread.
        if (progress < 0){
            progress = 0;
        }
        if (progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();// 刷新 view
        }

    }

    /**
     * 设置外圆颜色
     * @param roundColor
     */
    public void setRoundColor(@ColorInt int roundColor) {
        this.roundColor = roundColor;
    }

    /**
     *  设置进度颜色
     * @param roundProgressColor
     */
    public void setRoundProgressColor(@ColorInt int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    /**
     * 设置外圆宽度
     * @param roundWidth
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * 设置文字颜色
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }





    /**
     * 设置是否显示文字
     * @param textIsDisplayable
     */
    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    /**
     * 设置文字尺寸
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
