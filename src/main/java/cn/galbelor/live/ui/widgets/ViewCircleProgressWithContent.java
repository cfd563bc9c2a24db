/*
 * A ConstraintLayout that draws a circular progress ring behind two text views it creates itself:
 * a large value label above a small white title, centred as a packed vertical chain. Ring colors,
 * value color and title text come from XML attributes. setValue changes the value text, and
 * setProgress changes the sweep, read as a percentage out of 100. onDraw strokes a plain
 * background circle while progress is below 100, then a gradient arc starting at the bottom of the
 * circle and running clockwise. The arc bounds and the gradient are built on the first draw and
 * reused.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import cn.galbelor.live.R;

import util.DensityUtils;

public class ViewCircleProgressWithContent extends ConstraintLayout {

    private Paint mPaint;
    private RectF rectF;
    /**
     * Shows half a ring until setProgress is called.
     */
    private float progressValue = 50;
    private TextView labelTitle;
    private TextView labelValue;
    private int progressBgColor;
    private int progressTopColor;
    private int progressBottomColor;
    /**
     * Used as the stroke width of both circles; half of it insets the ring so the stroke stays
     * inside the view. Computed once when the class loads.
     */
    private static final int radius = DensityUtils.dpToPx(3);
    private LinearGradient gradient;

    public ViewCircleProgressWithContent(Context context) {
        super(context);
        initView(context, null);
    }

    public ViewCircleProgressWithContent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ViewCircleProgressWithContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // ViewGroups skip onDraw by default; clearing this flag lets the ring be drawn behind the
        // labels.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        labelTitle = new TextView(context);
        labelTitle.setId(R.id.label_title);
        labelValue = new TextView(context);
        labelValue.setId(R.id.label_desc);
        labelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelTitle.setTextColor(Color.WHITE);
        labelValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // The two labels get their ids first because each constraint refers to the other's id; the
        // packed chain style is set on the top view, which heads the chain.
        LayoutParams valueLayoutParam = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueLayoutParam.topToTop = LayoutParams.PARENT_ID;
        valueLayoutParam.bottomToTop = labelTitle.getId();
        valueLayoutParam.leftToLeft = LayoutParams.PARENT_ID;
        valueLayoutParam.rightToRight = LayoutParams.PARENT_ID;
        valueLayoutParam.verticalChainStyle = LayoutParams.CHAIN_PACKED;

        LayoutParams titleLayoutParam = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParam.topToBottom = labelValue.getId();
        titleLayoutParam.bottomToBottom = LayoutParams.PARENT_ID;
        titleLayoutParam.leftToLeft = LayoutParams.PARENT_ID;
        titleLayoutParam.rightToRight = LayoutParams.PARENT_ID;

        addView(labelValue, valueLayoutParam);
        addView(labelTitle, titleLayoutParam);

        // Without attrs, as with the one-argument constructor, the three ring colors stay 0 (fully
        // transparent), and the value text keeps TextView's default color.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.viewCircleProgressWithContent);
            progressBgColor = typedArray.getColor(R.styleable.viewCircleProgressWithContent_progressBgColor, 0x28ffffff);
            progressTopColor = typedArray.getColor(R.styleable.viewCircleProgressWithContent_topColor, 0xffff0000);
            progressBottomColor = typedArray.getColor(R.styleable.viewCircleProgressWithContent_bottomColor, 0xffff0000);
            labelValue.setTextColor(typedArray.getColor(R.styleable.viewCircleProgressWithContent_valueColor, Color.WHITE));
            if (typedArray.hasValue(R.styleable.viewCircleProgressWithContent_android_title)) {
                String titleText = typedArray.getString(R.styleable.viewCircleProgressWithContent_android_title);
                labelTitle.setText(titleText);
            }
            typedArray.recycle();
        }
    }

    /**
     * No invalidate here; the new sweep appears at the next draw.
     */
    public void setProgress(float progress) {
        this.progressValue = progress;
    }

    public void setValue(String value) {
        labelValue.setText(value);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        // The height is also taken from the measured width, so the ring is laid out in a
        // width-by-width square.
        int height = getMeasuredWidth();

        int cx = width / 2;
        int cy = height / 2;

        // Example: width 100 and a stroke of 9 px give an inset of 4 (integer half), circleEndX 96
        // and cR 46, so the arc bounds 4..96 match the circle exactly.
        int circleBeginX = radius / 2;
        int circleEndX = width - radius / 2;

        int cR = cx - circleBeginX;

        // The shader left from the previous draw is cleared so the background circle uses its
        // plain color.
        mPaint.setShader(null);
        mPaint.setStrokeWidth(radius);
        mPaint.setStyle(Paint.Style.STROKE);

        // Built once, so it reflects the width at the first draw.
        if (null == rectF) {
            float left = circleBeginX;
            float top = circleBeginX;
            float right = circleEndX;
            float bottom = circleEndX;
            rectF = new RectF(left, top, right, bottom);
        }

        //画外环
        if (progressValue < 100) {
            mPaint.setColor(progressBgColor);
            canvas.drawCircle(cx, cy, cR, mPaint);
        }

        // Start and end share the same x, so the colors vary only vertically: the top color at y 0
        // and the bottom color at y equal to the width, mirrored beyond that.
        if (null == gradient) {
            gradient = new LinearGradient(getWidth(), 0, width, height, progressTopColor, progressBottomColor, Shader.TileMode.MIRROR);
        }

        // With a shader set, the white color only supplies full opacity; the shader supplies the
        // hues.
        mPaint.setColor(Color.WHITE);
        mPaint.setShader(gradient);
        // Example: progress 25 gives 90 degrees, a quarter ring from the bottom clockwise to the
        // left side.
        float swipeE = progressValue * 3.6f;//需要绘制的圆弧角度
        canvas.drawArc(rectF, 90, swipeE, false, mPaint);//true为封闭
    }
}
