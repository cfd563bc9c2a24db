/*
 * Draws a waveform as evenly spaced vertical bars centred on half the view's height. setWaveData
 * copies the samples, then calculateWidth rescales them in place to about 10..90. It works out the
 * content width from bar size when templateDuration is 0, or from rectWidth scaled by duration
 * otherwise, and sets that width plus extraWidth as the minimum width. onMeasure sets centerY, and
 * onDraw draws each value as a percent of centerY. setRectWidth and setTemplateDuration therefore
 * need to be called before setWaveData to affect the width.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import util.DensityUtils;

import sg.selsavik.R;

public class AudioPlayWaveDrawView extends View {
    public float barWidth;
    public float centerY;
    public double[] data;
    public long duration;
    public float gap;
    public Paint paint;
    public RectF rect;
    public int rectWidth;
    /**
     * A value of 0 selects the width from bar pitch times sample count; any other value switches
     * to the rectWidth-based width.
     */
    public long templateDuration;

    public AudioPlayWaveDrawView(Context context) {
        super(context);
        this.duration = 0L;
        this.gap = DensityUtils.dp2px(1.0f);
        this.barWidth = DensityUtils.dp2px(1.0f);
        initPaint();
    }

    /**
     * Worked example: data [-2, 0, 2] gives min -2, max 2, range 4 and offset 2, so the samples
     * become 0, 2, 4, then 0, 40, 80, then 10, 50, 90. If every sample is equal, range is 0, 0/0
     * is NaN, the int cast yields 0, and every bar becomes 10.
     */
    public final int calculateWidth(int extraWidth) {
        if (this.data != null && this.data.length > 0) {
            double max = this.data[0];
            double min = max;
            for (int i = 1; i < this.data.length; i++) {
                double sample = this.data[i];
                if (sample > max) {
                    max = sample;
                }
                if (sample < min) {
                    min = sample;
                }
            }
            double range = max - min;
            double offset = min * (-1.0d);
            // shift samples to start at zero, scale to 0..80 and lift by 10
            for (int i = 0; i < this.data.length; i++) {
                this.data[i] += offset;
                this.data[i] = (int) (this.data[i] / range * 80.0d);
                this.data[i] = this.data[i] + 10.0d;
            }
            int width;
            if (this.templateDuration == 0L) {
                // With the default 1 dp gap plus 1 dp bar, 100 samples need a width of 200 dp in
                // pixels.
                width = (int) ((this.gap + this.barWidth) * this.data.length);
            } else {
                // length is samples times duration over templateDuration. For example, 300
                // samples, duration 100 and templateDuration 15000 give 2, so width is twice
                // rectWidth.
                float length = this.data.length * this.duration * 1.0f / this.templateDuration;
                width = (int) (this.rectWidth * length);
                if (width > this.rectWidth) {
                    // When the width overflows rectWidth, gap and bar split each sample's share
                    // equally. For example, a width of 1200 over 300 samples gives 2 px each, so
                    // the bars fill the width exactly.
                    this.gap = ((width * 1.0f) / this.data.length) / 2.0f;
                    this.barWidth = this.gap;
                }
            }
            setMinimumWidth(extraWidth + width);
            return width;
        }
        return 0;
    }

    public final void initPaint() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.paint.setColor(getResources().getColor(R.color.ct_5));
        this.rect = new RectF();
    }

    /**
     * For a null or empty list, the previous data and duration are left untouched and 0 is
     * returned.
     */
    public int setWaveData(List<Double> list, int extraWidth, long duration) {
        if (list != null && !list.isEmpty()) {
            this.duration = duration;
            this.data = new double[list.size()];
            for (int i = 0; i < list.size(); i++) {
                this.data[i] = list.get(i).doubleValue();
            }
            return calculateWidth(extraWidth);
        }
        return 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.data != null) {
            int i = 0;
            while (i < this.data.length) {
                float left = i * (this.gap + this.barWidth);
                // A rescaled value of 50 with centerY 50 gives a half height of 25, so the bar
                // spans 25..75.
                float halfHeight = (float) (this.centerY * ((this.data[i] * 1.0d) / 100.0d));
                this.rect.set(left, this.centerY - halfHeight, this.barWidth + left, this.centerY + halfHeight);
                canvas.drawRect(this.rect, this.paint);
                i++;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bars are centred on half the measured height, and their heights scale from this value.
        this.centerY = (getMeasuredHeight() * 1.0f) / 2.0f;
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
    }

    public void setTemplateDuration(long templateDuration) {
        this.templateDuration = templateDuration;
    }

    public AudioPlayWaveDrawView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.duration = 0L;
        this.gap = DensityUtils.dp2px(1.0f);
        this.barWidth = DensityUtils.dp2px(1.0f);
        initPaint();
    }
}
