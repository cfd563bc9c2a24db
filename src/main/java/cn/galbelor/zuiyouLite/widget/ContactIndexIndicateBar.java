/*
 * Draws a vertical A to Z plus # index in a 30 dp strip at the right edge and reports the letter
 * under the finger. onMeasure computes the row height, the centred start and the touch rectangle.
 * onTouchEvent maps the touch Y to an index through getIndexByY and calls the listener whenever
 * that index changes. onDraw renders the column and, while a letter is selected, a large copy of
 * it in a circle at the view centre.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import util.DensityUtils;

import sg.selsavik.R;

public class ContactIndexIndicateBar extends View {

    /**
     * 27 labels. The index math assumes every row has the same height, letterHeight.
     */
    public final String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public Paint letterPaint;
    public Paint circlePaint;
    public Paint selectedLetterPaint;

    public float letterHeight;
    public float totalHeight;
    public float rightPadding;

    /**
     * Top of the first row, set in onMeasure so that the column is vertically centred.
     */
    public float startY;

    //处理事件
    public int selectedIndex = -1;
    public RectF touchRect = new RectF();
    public boolean touching = false;

    public OnSelectIndexItemListener listener;

    public ContactIndexIndicateBar(Context context) {
        this(context, null);
    }

    public ContactIndexIndicateBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactIndexIndicateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The offset is measured from the column top, recomputed from the current height. Touches
     * above the column clamp to 0 and touches below it clamp to the last index. Example: height
     * 800 and letterHeight 20 give totalHeight 540 and a top of 130; y 175 gives offset 45 and
     * index 2, "C".
     */
    public final int getIndexByY(float offsetY) {
        offsetY = offsetY - ((getHeight() >> 1) - totalHeight / 2);
        if (offsetY <= 0) {
            return 0;
        }
        int calacIndex = (int) (offsetY / letterHeight);
        if (calacIndex >= letters.length) {
            calacIndex = letters.length - 1;
        }
        return calacIndex;
    }

    /**
     * Last index sent to the listener in the current gesture. It suppresses repeats while the
     * finger stays in one row and is reset to -1 on up or cancel.
     */
    public int lastNotifiedIndex = -1;

    public final void initPaints() {

        letterPaint = new Paint();
        letterPaint.setAntiAlias(true);
        letterPaint.setColor(getResources().getColor(R.color.CO_T2));
        letterPaint.setTextSize(DensityUtils.dpToPx(10.0F));
        letterPaint.setTextAlign(Paint.Align.CENTER);

        selectedLetterPaint = new Paint();
        selectedLetterPaint.setAntiAlias(true);
        selectedLetterPaint.setColor(getResources().getColor(R.color.CO_T1));
        selectedLetterPaint.setTextSize(DensityUtils.dpToPx(20.0F));
        selectedLetterPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(getResources().getColor(R.color.CO_M));

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedIndex >= 0 && selectedIndex < letters.length) {//防越界
            // Subtracting half of descent plus ascent puts the vertical centre of the text on the
            // centre of the circle.
            canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, DensityUtils.dpToPx(20.0F), circlePaint);
            canvas.drawText(letters[selectedIndex], getWidth() >> 1, (getHeight() >> 1) - (selectedLetterPaint.getFontMetricsInt().descent + selectedLetterPaint.getFontMetricsInt().ascent) / 2, selectedLetterPaint);
        }
        //获取每个字母的宽高形成可以绘画的位置信息，开始需要除以2的原因为居中是从当前位置进行上下
        for (int i = 0; i < letters.length; i++) {
            //获取坐标Y位置
            float y = startY + (letterHeight * (i));//起始位置Y轴加上自己的高度
            //获取坐标X位置
            float x = getWidth() - rightPadding / 2;
            // x centres each letter in the right strip of width rightPadding. ascent is negative,
            // so subtracting it moves the baseline down and the top of each glyph sits at y.
            canvas.drawText(letters[i], x, y - letterPaint.getFontMetricsInt().ascent, letterPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredheight = MeasureSpec.getSize(heightMeasureSpec);
        int measuredwidth = MeasureSpec.getSize(widthMeasureSpec);

        //处理整体测量
        Paint.FontMetrics letterMetrics = letterPaint.getFontMetrics();
        // Row height uses the full font box (bottom minus top) so that adjacent letters do not
        // overlap.
        letterHeight = letterMetrics.bottom - letterMetrics.top;
        totalHeight = letterHeight * letters.length;

        rightPadding = DensityUtils.dpToPx(30.0F);

        //处理开始Y轴起始坐标形成中心点
        startY = (measuredheight - totalHeight) / 2;

        //设定文本域，做接触点
        touchRect.set(measuredwidth - rightPadding, startY, measuredwidth, startY + totalHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return super.onTouchEvent(event);
        }
        float y = event.getY();
        float x = event.getX();
        // The index is computed for every action, so a finger that moves outside the strip still
        // selects the nearest clamped letter.
        selectedIndex = getIndexByY(y);
        boolean touched = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a DOWN inside the strip starts a gesture. Returning false otherwise means
                // the view gets no further events from that gesture.
                touched = touchRect.contains(x, y);
                if (touched) {
                    touching = true;
                    if (listener != null && selectedIndex != lastNotifiedIndex) {
                        listener.onSelectIndexItem(letters[selectedIndex]);
                        lastNotifiedIndex = selectedIndex;
                    }
                    invalidate();
                    return true;
                } else {
                    selectedIndex = -1;
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    if (listener != null && selectedIndex != lastNotifiedIndex) {
                        listener.onSelectIndexItem(letters[selectedIndex]);
                        lastNotifiedIndex = selectedIndex;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //点中，或者点到范围外都直接取消
                if (listener != null && selectedIndex != lastNotifiedIndex) {
                    listener.onSelectIndexItem(letters[selectedIndex]);
                    lastNotifiedIndex = selectedIndex;
                }
                selectedIndex = -1;
                lastNotifiedIndex = -1;
                touching = false;
                invalidate();
                return true;
        }

        return super.onTouchEvent(event);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }
}
