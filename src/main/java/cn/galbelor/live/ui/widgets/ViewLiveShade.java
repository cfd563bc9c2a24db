/*
 * A two-layer container whose front view slides horizontally over a back view. At x 0 the shade,
 * meaning the front view, is shown; at x equal to the view width it is hidden past the right edge.
 * setViews adds the back view first so the front view draws on top. onInterceptTouchEvent claims a
 * drag once horizontal travel exceeds the paging slop. onTouchEvent then moves the front view
 * through dragTo, and on release settle picks shown or hidden from fling speed or drop position.
 * showShade and hideShade animate with the Scroller, which computeScroll steps, and notify the
 * listener when the state flips. isShadeShown, downX and isDragging are shared by all of these
 * paths.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import util.DensityUtils;

public class ViewLiveShade extends ViewGroup {
    /**
     * Animates only x; y is always 0.
     */
    public Scroller scroller;
    public View frontView, backView;
    public float downX;
    /**
     * While the shade is shown, moves whose current Y is within this distance of the top are left
     * to the children.
     */
    public int edgeThreshold = DensityUtils.dpToPx(58);
    public boolean isDragging;
    /**
     * Starts shown, with the front view resting at x 0.
     */
    public boolean isShadeShown = true;
    public int touchSlop;
    public int minFlingVelocity;
    /**
     * Wall-clock time of the down event, used with downX to compute an average speed on release.
     */
    public long downTime;
    public ShadeSwitchListener switchListener;

    public ViewLiveShade(Context context) {
        this(context, null);
    }

    public ViewLiveShade(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLiveShade(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    /**
     * The paging touch slop and the minimum fling velocity come from ViewConfiguration, scaled for
     * the display.
     */
    public final void initScroller(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledPagingTouchSlop();
    }

    /**
     * dx is the offset from the down point. While shown, only rightward offsets move the front
     * view, to x = dx; while hidden, only leftward ones do, to width + dx. Example: width 1080 and
     * hidden, dx -300 puts the front view at 780. Offsets the other way leave it where it last
     * was.
     */
    public final void dragTo(float dx) {
        if (frontView == null) {
            return;
        }
        // Crossing the slop here also claims the gesture when move events arrive without having
        // been intercepted first.
        if (Math.abs(dx) > touchSlop) {
            startDrag();
        }
        if (isShadeShown) {
            if (dx >= 0) {
                frontView.setX(dx);
            }
        } else {
            if (dx <= 0) {
                frontView.setX(getMeasuredWidth() + dx);
            }
        }
    }

    /**
     * xVelocity is in px per second. A fling faster than the minimum, away from the current state,
     * switches at once. Otherwise position decides: while shown, past one third of the width
     * hides; while hidden, left of two thirds shows. Example: width 900, shown and dropped at 350
     * (past 300) hides; hidden and dropped at 500 (under 600) shows.
     */
    public final void settle(float xVelocity) {
        if (frontView == null) {
            return;
        }
        float curX = frontView.getX();
        // Integer division happens before the value becomes float: width 1000 gives 333.
        float threshold = getMeasuredWidth() / 3;
        float xThreshold = 2 * threshold;
        if (Math.abs(xVelocity) > minFlingVelocity) {
            if (xVelocity > 0 && isShadeShown) {
                hideShade();
                isShadeShown = false;
                return;
            }
            if (xVelocity < 0 && !isShadeShown) {
                showShade();
                isShadeShown = true;
                return;
            }
        }
        if (isShadeShown) {
            if (curX > threshold) {
                hideShade();
                isShadeShown = false;
            } else {
                showShade();
                isShadeShown = true;
            }
        } else {
            if (curX < xThreshold) {
                showShade();
                isShadeShown = true;
            } else {
                hideShade();
                isShadeShown = false;
            }
        }
    }

    /**
     * Runs during drawing; each step copies the scroller's x to the front view and invalidates
     * again until the animation ends.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            if (frontView != null) {
                frontView.setX(scroller.getCurrX());
            }
            invalidate();
        }
    }

    /**
     * Snaps the front view to the resting x for the current state without animation, dropping any
     * partial drag.
     */
    public final void resetState() {
        downX = 0;
        isDragging = false;
        if (isShadeShown) {
            if (frontView != null) {
                frontView.setX(0);
            }
        } else {
            if (frontView != null) {
                frontView.setX(getMeasuredWidth());
            }
        }
    }

    /**
     * backView is added unconditionally, so it must be non-null; ViewGroup rejects a null child.
     * frontView is added after it so it sits above.
     */
    public void setViews(View frontView, View backView) {
        this.frontView = frontView;
        this.backView = backView;
        addView(backView);
        if (frontView != null) {
            addView(frontView);
        }
    }

    /**
     * Stops any settle animation in progress; only the first call in a gesture asks the parent not
     * to intercept.
     */
    public final void startDrag() {
        scroller.abortAnimation();
        if (!isDragging) {
            getParent().requestDisallowInterceptTouchEvent(true);
            isDragging = true;
        }
    }

    public final void showShade() {
        if (switchListener != null && !isShadeShown) {
            switchListener.onShadeEnter();
        }
        if (frontView != null) {
            // The scroll runs from the current x to 0 over 200 ms; the scroller only records it,
            // and computeScroll applies it once invalidate triggers a draw.
            scroller.startScroll((int) frontView.getX(), 0, -(int) frontView.getX(), 0, 200);
        }
        invalidate();
    }

    public final void hideShade() {
        if (switchListener != null && isShadeShown) {
            switchListener.onShadeExit();
        }
        if (frontView != null) {
            // dx is width minus x, so the front view ends at the right edge; for example x 400
            // with width 1080 gives dx 680.
            scroller.startScroll((int) frontView.getX(), 0, (int) (getMeasuredWidth() - frontView.getX()), 0, 200);
        }
        invalidate();
    }

    /**
     * Returns true once a drag is claimed, which hands the rest of the gesture to onTouchEvent.
     * Without a back view nothing is intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (backView == null) {
            return false;
        }
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                resetState();
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downTime = System.currentTimeMillis();
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isDragging) {
                    return true;
                }
                float curX = ev.getX();
                float curY = ev.getY();
                // While hidden, a drag may start at any height; while shown, only below the top
                // band.
                if (curY > edgeThreshold || !isShadeShown) {
                    if (Math.abs(curX - downX) > touchSlop) {
                        startDrag();
                    }
                    break;
                } else {
                    return false;
                }
            }
            default: {
                if (isDragging) {
                    return true;
                }
            }
        }
        // On down this is false, so the children receive the down event.
        return isDragging;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;

        if (frontView != null) {
            frontView.layout(0, 0, w, h);
        }
        if (backView != null) {
            backView.layout(0, 0, w, h);
        }
    }

    /**
     * The incoming spec mode is ignored: whatever size is offered is taken exactly and passed on
     * to both children.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        int sizeW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int sizeH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        if (frontView != null) {
            frontView.measure(sizeW, sizeH);
        }
        if (backView != null) {
            backView.measure(sizeW, sizeH);
        }
        setMeasuredDimension(w, h);
    }

    /**
     * Returns true for every event while a front view exists, so once a gesture reaches here the
     * whole of it is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frontView == null) {
            return false;
        }
        // 监听横向滑动
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                downX = event.getX();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset from the down point, not the last move, so dragTo always receives the
                // total travel.
                dragTo(event.getX() - downX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                float diffX = event.getX() - downX;
                // An average over the whole gesture, not a final velocity: 300 px in 150 ms gives
                // 2000. At 0 ms elapsed the float division gives infinity, which counts as a
                // fling, or NaN with no movement, which falls to the position check.
                float speed = diffX / (System.currentTimeMillis() - downTime) * 1000;
                settle(speed);
                break;
            case MotionEvent.ACTION_CANCEL:
                resetState();
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnShadeSwitchListener(ShadeSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public interface ShadeSwitchListener {
        //遮罩滑回显示时回调
        void onShadeEnter();

        //遮罩滑出隐藏时回调
        void onShadeExit();
    }
}
