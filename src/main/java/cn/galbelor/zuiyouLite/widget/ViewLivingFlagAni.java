/*
 * Draws three white rounded bars whose heights pulse out of phase, as a live-activity indicator.
 * One ValueAnimator loops from 0 to 1 over 1750 ms. Each frame eases that progress through a cubic
 * Bezier, folds it into a rise-and-fall wave, and maps it to a height scale from 0.4 to 1.0; the
 * second and third bars use the progress shifted by 0.25 and 0.5. The started flag records whether
 * running is wanted. start, stop and visibility changes set it, while window attach, detach and
 * temporary detach only start or stop the animator, honouring the flag.
 */
package cn.galbelor.zuiyouLite.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class ViewLivingFlagAni extends ViewGroup {

    public FlagView flagOne;
    public FlagView flagTwo;
    public FlagView flagThree;
    /**
     * These control points (0.42, 0, 0.58, 1) are the well-known CSS ease-in-out curve.
     */
    public BezierInterpolator interpolator = new BezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
    public ValueAnimator animator;

    /**
     * startAnimation does nothing while this is false, so attach events cannot restart an
     * animation that stop turned off.
     */
    public boolean started = false;

    public ViewLivingFlagAni(Context context) {
        this(context, null);
    }

    public ViewLivingFlagAni(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLivingFlagAni(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlags(context);
    }

    public final void initFlags(Context context) {
        flagOne = new FlagView(context);
        flagTwo = new FlagView(context);
        flagThree = new FlagView(context);

        addView(flagOne);
        addView(flagTwo);
        addView(flagThree);
    }

    public void start() {
        started = true;
        startAnimation();
    }

    /**
     * Creates the animator lazily and returns early if it is already running, so repeated calls
     * never stack animations.
     */
    public final void startAnimation() {
        if (!started) {
            return;
        }

        if (animator != null && animator.isRunning()) {
            return;
        }

        if (null == animator) {
            animator = ValueAnimator.ofFloat(0, 1.0f);
            // 350 * 5 = 1750 ms per cycle, repeated forever with linear timing; the easing is
            // applied per bar in the listener.
            animator.setDuration(350 * 5);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
        // The animator is reused after a stop or temporary detach, so old listeners are cleared
        // first to avoid adding a duplicate update listener.
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // The eased value e in 0..1 becomes 0..2000 and is folded at 1000, then mapped to
                // 0.4..1.0. For example, e 0.5 gives 1000 and scale 1.0, e 0.75 gives 1500, then
                // 500, then 0.7, and e 0 or 1 gives 0.4.
                float mappedValue = interpolator.getInterpolation(progress) * 2000;
                if (mappedValue > 1000) {
                    mappedValue = 2000 - mappedValue;
                }
                mappedValue = mappedValue / 1000 * 0.6f + 0.4f;
                flagOne.setScale(mappedValue);

                // Quarter-cycle phase shift with wrap-around: progress 0.9 becomes 1.15, then
                // 0.15. The third bar is shifted again, 0.5 in total.
                progress += 0.25f;
                if (progress > 1) {
                    progress = progress - 1;
                }
                mappedValue = interpolator.getInterpolation(progress) * 2000;
                if (mappedValue > 1000) {
                    mappedValue = 2000 - mappedValue;
                }
                mappedValue = mappedValue / 1000 * 0.6f + 0.4f;
                flagTwo.setScale(mappedValue);

                progress += 0.25f;
                if (progress > 1) {
                    progress = progress - 1;
                }
                mappedValue = interpolator.getInterpolation(progress) * 2000;
                if (mappedValue > 1000) {
                    mappedValue = 2000 - mappedValue;
                }
                mappedValue = mappedValue / 1000 * 0.6f + 0.4f;
                flagThree.setScale(mappedValue);
            }
        });

        animator.start();
    }

    public void stop() {
        started = false;
        stopAnimation();
    }

    /**
     * Keeps the animator object for reuse. Removing the update listener first stops any further
     * scale changes reaching the bars.
     */
    public final void stopAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        // Dropped on detach so a later attach builds a fresh animator.
        animator = null;
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // The started flag is left untouched, so onFinishTemporaryDetach resumes the animation.
        stopAnimation();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        startAnimation();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor, so this view's own visibility is checked too; anything
        // else calls stop, which clears started.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Each bar is one sixth of the height wide and full height: a height of 36 gives
        // 6-pixel-wide bars. The parent takes the given size as is.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(height / 6, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        flagOne.measure(childWidthSpec, childHeightSpec);
        flagTwo.measure(childWidthSpec, childHeightSpec);
        flagThree.measure(childWidthSpec, childHeightSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int measuredWidth = r - l;
        int flagWidth = flagOne.getMeasuredWidth();
        int flagHeight = flagOne.getMeasuredHeight();

        // The gap is the leftover width split into two. With width 30 and bars 6 wide the gap is
        // 6, so flagTwo spans 12..18 and flagThree spans 24..30.
        int flagMarge = (measuredWidth - 3 * flagWidth) / 2;
        flagOne.layout(0, 0, measuredWidth, flagHeight);
        flagTwo.layout(flagWidth + flagMarge, 0, 2 * flagWidth + flagMarge, flagHeight);
        flagThree.layout(2 * (flagWidth + flagMarge), 0, 3 * flagWidth + 2 * flagMarge, flagHeight);

    }


    /**
     * A single bar that draws at a fraction of its height, centred vertically, with scale set by
     * the parent's animator.
     */
    public static class FlagView extends View {
        public Paint paint;
        public float scale = 1.0f;

        public RectF bounds;

        public FlagView(Context context) {
            super(context);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xffffffff);
            bounds = new RectF();
        }

        public void setScale(float scale) {
            this.scale = scale;
            // postInvalidate only schedules a redraw and may be called from any thread.
            postInvalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // A radius of half the width gives fully round ends. With height 36 and scale 0.4,
            // newHeight is 14.4, top is 10.8 and bottom is 25.2.
            int radius = width / 2;

            float newHeight = height * scale;

            bounds.left = 0;
            bounds.top = (height - newHeight) / 2;
            bounds.right = width;
            bounds.bottom = bounds.top + newHeight;

            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }

    /**
     * 贝塞尔插值器
     */
    public static class BezierInterpolator implements Interpolator {


        /**
         * The two inner control points; the curve's end points are fixed at (0,0) and (1,1).
         */
        public final float x1;
        public final float y1;
        public final float x2;
        public final float y2;

        public BezierInterpolator(final float x1, final float y1, final float x2, final float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;

        }

        /**
         * These are the power-form coefficients of the cubic: the first argument is control point
         * one and the second is control point two. A = 1 - 3·p2 + 3·p1, B = 3·p2 - 6·p1, C = 3·p1.
         */
        public float coefficientA(float t, float x) {
            return (float) (1.0 - 3.0 * x + 3.0 * t);
        }

        public float coefficientB(float t, float x) {
            return (float) (3.0 * x - 6.0 * t);
        }

        public float coefficientC(float t) {
            return (float) (3.0 * t);
        }

        /**
         * 根据给出的t、两个控制点在同一轴上的位置，按公式B(t)=3*(1-t)^2*t*p1 + 3*(1-t)*t^2*p2+t^3计算曲线在该轴上的坐标
         * 上式可转化为：B(t)=((A*t+B)*t+C)*t)
         *
         * @param t  曲线参数 t
         * @param p1 控制点一在该轴上的坐标
         * @param p2 控制点二在该轴上的坐标
         * @return t值对应的曲线坐标
         */
        public float sampleCurve(float t, float p1, float p2) {
            return ((coefficientA(p1, p2) * t + coefficientB(p1, p2)) * t + coefficientC(p1)) * t;
        }

        /**
         * 对贝塞尔函数的求导：3*A*t^2+2*B*t+C
         *
         * @param t  曲线参数 t
         * @param x1 控制点一横坐标
         * @param x2 控制点二横坐标
         * @return
         */
        public float sampleCurveDerivativeX(float t, float x1, float x2) {
            return (float) (3.0 * coefficientA(x1, x2) * t * t + 2.0 * coefficientB(x1, x2) * t + coefficientC(x1));
        }

        /**
         * 根据 x 坐标 以及 曲线理论方程，逼近求出t值
         *
         * @param x  曲线坐标
         * @return float t值
         */
        public float solveCurveX(float x) {
            // Newton's method starting from t = x, run for four fixed iterations with no tolerance
            // check; the result is not clamped to 0..1.
            float t2 = x;
            float derivative;

            // 迭代，逼近求
            for (int i = 0; i < 4; i++) {
                derivative = sampleCurveDerivativeX(t2, x1, x2);
                // A zero slope would divide by zero, so the current estimate is returned instead.
                if (derivative == 0.0) {
                    return t2;
                }
                t2 -= (sampleCurve(t2, x1, x2) - x) / derivative;
            }
            return t2;
        }

        @Override
        public float getInterpolation(float input) {// x --> t --> y
            // When each control point lies on the diagonal, the curve is y = x, so the input is
            // returned unchanged, for example with (0.25, 0.25, 0.75, 0.75).
            if (x1 == y1 && x2 == y2) {
                return input;
            }
            // The input is taken as an x position: its t is solved on the x curve, then the y
            // curve is sampled at that t.
            return sampleCurve(solveCurveX(input), y1, y2);
        }
    }
}
