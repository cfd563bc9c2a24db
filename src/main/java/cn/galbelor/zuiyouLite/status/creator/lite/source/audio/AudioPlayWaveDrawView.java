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
    public long templateDuration;

    public AudioPlayWaveDrawView(Context context) {
        super(context);
        this.duration = 0L;
        this.gap = DensityUtils.dp2px(1.0f);
        this.barWidth = DensityUtils.dp2px(1.0f);
        initPaint();
    }

    public final int calculateWidth(int i) {
        double[] dArr = this.data;
        if (dArr != null && dArr.length > 0) {
            double d = dArr[0];
            double d2 = d;
            for (int i2 = 1; i2 < this.data.length; i2++) {
                double d3 = this.data[i2];
                if (d3 > d) {
                    d = d3;
                }
                if (d3 < d2) {
                    d2 = d3;
                }
            }
            double d4 = d - d2;
            double d6 = d2 * (-1.0d);
            // shift samples to start at zero, scale to 0..80 and lift by 10
            for (int i3 = 0; i3 < this.data.length; i3++) {
                double[] dArr2 = this.data;
                dArr2[i3] += d6;
                dArr2[i3] = (int) (dArr2[i3] / d4 * 80.0d);
                dArr2[i3] = dArr2[i3] + 10.0d;
            }
            int width;
            if (this.templateDuration == 0L) {
                width = (int) ((this.gap + this.barWidth) * this.data.length);
            } else {
                float length = this.data.length * this.duration * 1.0f / this.templateDuration;
                int i7 = this.rectWidth;
                width = (int) (i7 * length);
                if (width > i7) {
                    this.gap = ((width * 1.0f) / this.data.length) / 2.0f;
                    this.barWidth = this.gap;
                }
            }
            setMinimumWidth(i + width);
            return width;
        }
        return 0;
    }

    public final void initPaint() {
        this.paint = new Paint(1);
        this.paint.setColor(getResources().getColor(R.color.ct_5));
        this.rect = new RectF();
    }

    public int setWaveData(List<Double> list, int i, long j) {
        if (list != null && !list.isEmpty()) {
            this.duration = j;
            this.data = new double[list.size()];
            for (int i2 = 0; i2 < list.size(); i2++) {
                this.data[i2] = list.get(i2).doubleValue();
            }
            return calculateWidth(i);
        }
        return 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.data != null) {
            int i = 0;
            while (i < this.data.length) {
                float f = this.barWidth;
                float f3 = i * (this.gap + f);
                float f5 = this.centerY;
                float f4 = (float) (f5 * ((this.data[i] * 1.0d) / 100.0d));
                this.rect.set(f3, f5 - f4, f + f3, f5 + f4);
                canvas.drawRect(this.rect, this.paint);
                i++;
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        this.centerY = (getMeasuredHeight() * 1.0f) / 2.0f;
    }

    public void setRectWidth(int i) {
        this.rectWidth = i;
    }

    public void setTemplateDuration(long j) {
        this.templateDuration = j;
    }

    public AudioPlayWaveDrawView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.duration = 0L;
        this.gap = DensityUtils.dp2px(1.0f);
        this.barWidth = DensityUtils.dp2px(1.0f);
        initPaint();
    }
}
