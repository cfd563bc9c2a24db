/*
 * A horizontal drag container that slides one registered view, acting as a drawer, by changing its
 * right margin. A margin of 0 means open and -mIncrWidth means closed. dispatchTouchEvent sees
 * every event first and decides per gesture whether a drag should start. Once it does,
 * onInterceptTouchEvent takes the stream from the children, and onTouchEvent moves the margin step
 * by step, then snaps it open or closed on release. setScrollView must be called before any of
 * this works. While setSwitch(false) is in effect, touch handling and opening fall back to plain
 * FrameLayout behaviour, but closing still works.
 */
package cn.galbelor.live.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.galbelor.live.R;

import util.DensityUtils;
import cn.galbelor.live.utils.LogUtils;

/**
 * 响应左右滑动的拖动容器：在xml中包含本view，通过setScrollView加入scrollView，即可拖动。
 * 需要自行处理拖动的子view可实现 IDragCanScrollView 的 needScroll 方法。
 */
public class DragContainerView extends FrameLayout {
    public static final String TAG = "DragContainerView";

    private View mScrollView;
    private boolean mSwitch = true;
    private int mScreenWidth;
    /**
     * Drawer travel in pixels; the closed right margin is its negative.
     */
    private int mIncrWidth;
    /**
     * Release threshold: a margin at or above -mWidthSlop snaps open.
     */
    private int mWidthSlop;
    /**
     * Width of the drawer's touch zone measured from the right screen edge while it is open.
     */
    private int mScrollWidth;
    /**
     * Set when an animation starts, not when it ends.
     */
    private boolean isDrawerShowing = false;
    public ValueAnimator mOpenAnimator;
    public ValueAnimator mCloseAnimator;
    public static final int ANIMATOR_DURATION = 300;

    private Context mContext;

    private float mTouchSlop;
    /**
     * The pointer we are tracking.
     */
    private int mActivePointerId = -1;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private float mLastMotionX;
    /**
     * Set in dispatchTouchEvent and read by onInterceptTouchEvent; cleared on each down and on
     * release.
     */
    private boolean needDrag = false;//需要拖拽
    /**
     * True when this gesture's down landed outside the open drawer and started closing it.
     */
    private boolean isCloseDrawer = false;
    /**
     * These two flags make each listener callback fire at most once per gesture. They are reset
     * when a drag starts and on release.
     */
    private boolean isSendOpenListener = false;
    private boolean isSendCloseListener = false;

    public interface DragContainerListener {
        void opening();

        void closed();

        void closeRoomSideBarTask();
    }

    public DragContainerListener mListener;

    public void setListener(DragContainerListener mListener) {
        this.mListener = mListener;
    }

    public void setScrollView(View view) {
        this.mScrollView = view;
    }

    public DragContainerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DragContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mScreenWidth = DensityUtils.getScreenWidth();
        mIncrWidth = getResources().getDimensionPixelOffset(R.dimen.room_sidebar_width);
        mWidthSlop = getResources().getDimensionPixelOffset(R.dimen.room_sidebar_width_slop);
        mScrollWidth = getResources().getDimensionPixelOffset(R.dimen.room_sidebar_scroll_width);
    }

    public void setSwitch(boolean value) {
        mSwitch = value;
    }

    /**
     * Walks from the topmost child down, looking for a view under the point that can scroll by dx
     * itself. An IDragCanScrollView answers for itself and its whole subtree. The root is called
     * with checkV false, so the container itself never counts.
     */
    private boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof IDragCanScrollView) {
            return ((IDragCanScrollView) v).needScroll();
        }

        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance
            // first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                // The point is moved into child coordinates. For example, x 100 with scrollX 0 and
                // child left 40 gives 60 inside the child.
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() &&
                        y + scrollY >= child.getTop() && y + scrollY < child.getBottom() &&
                        canScroll(child, true, dx, x + scrollX - child.getLeft(),
                                y + scrollY - child.getTop())) {
                    return true;
                }
            }

        }

        // canScrollHorizontally(-dx) with a leftward finger (negative dx) asks whether the view
        // can still scroll toward its right-hand content.
        return checkV && v.canScrollHorizontally(-dx) && v.isShown();
    }

    private void animateOpenMargin(ValueAnimator valueAnimator) {
        int margin = (Integer) valueAnimator.getAnimatedValue();
        setScrollViewRightMargin(margin);
    }

    private void animateCloseMargin(ValueAnimator valueAnimator) {
        int margin = (Integer) valueAnimator.getAnimatedValue();
        setScrollViewRightMargin(margin);
    }

    /**
     * Adds x to the layout params' margin in place without calling setLayoutParams. It is called
     * with 0 only to read the current margin.
     */
    private int getRightMargin(float x) {
        if (mScrollView == null) return 0;
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams)
                mScrollView.getLayoutParams();
        layoutParams.rightMargin += x;
        return layoutParams.rightMargin;
    }

    /**
     * Cancelling first stops a running animation from overwriting the drag. dx is positive for a
     * leftward finger, which moves the margin toward 0 (open). The clamp keeps the margin in the
     * range from -mIncrWidth to 0: with mIncrWidth 300, margin -20 plus 50 gives 30, which becomes
     * 0.
     */
    private void dragView(float dx) {
        if (mScrollView == null) return;
        cancelAnimator();
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams)
                mScrollView.getLayoutParams();
        layoutParams.rightMargin += dx;
        if (layoutParams.rightMargin >= 0) {
            layoutParams.rightMargin = 0;
        } else if (layoutParams.rightMargin <= -mIncrWidth) {
            layoutParams.rightMargin = -mIncrWidth;
        }
        mScrollView.setLayoutParams(layoutParams);
    }

    private void sendOpenListener() {
        if (isSendOpenListener) return;
        isSendOpenListener = true;

        if (mListener != null) {
            mListener.opening();
        }
    }

    private void sendCloseListener() {
        if (isSendCloseListener) return;
        isSendCloseListener = true;

        if (mListener != null) {
            mListener.closed();
        }
    }

    private boolean checkNotValid() {
        return mScrollView == null || !mSwitch;
    }

    private void setScrollViewRightMargin(int margin) {
        if (mScrollView == null) return;
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams)
                mScrollView.getLayoutParams();
        lp.rightMargin = margin;
        mScrollView.setLayoutParams(lp);
    }

    /**
     * Animates from the current margin to 0. isDrawerShowing becomes true at once, before the
     * animation finishes.
     */
    public void openDrawerAnim() {
        if (checkNotValid()) return;

        int rightMargin = ((MarginLayoutParams)
                mScrollView.getLayoutParams()).rightMargin;
        mOpenAnimator = ValueAnimator.ofInt(rightMargin, 0);
        mOpenAnimator.addUpdateListener(valueAnimator -> animateOpenMargin(valueAnimator));
        mOpenAnimator.setDuration(ANIMATOR_DURATION);
        mOpenAnimator.start();

        isDrawerShowing = true;
    }

    /**
     * Unlike opening, this ignores mSwitch, so the drawer can be closed while switching is off.
     */
    public void closeDrawerAnim() {
        if (mScrollView == null) return;

        int rightMargin = ((MarginLayoutParams)
                mScrollView.getLayoutParams()).rightMargin;
        mCloseAnimator = ValueAnimator.ofInt(rightMargin, -mIncrWidth);
        mCloseAnimator.addUpdateListener(valueAnimator -> animateCloseMargin(valueAnimator));
        mCloseAnimator.setDuration(ANIMATOR_DURATION);
        mCloseAnimator.start();

        isDrawerShowing = false;
    }

    /**
     * Jumps straight to open after stopping any running animation.
     */
    public void openDrawer() {
        if (checkNotValid()) return;
        cancelAnimator();
        MarginLayoutParams lp = (MarginLayoutParams)
                mScrollView.getLayoutParams();
        lp.rightMargin = 0;
        mScrollView.setLayoutParams(lp);
        isDrawerShowing = true;
    }

    public void closeDrawer() {
        if (mScrollView == null) return;
        cancelAnimator();
        MarginLayoutParams lp = (MarginLayoutParams)
                mScrollView.getLayoutParams();
        lp.rightMargin = -mIncrWidth;
        mScrollView.setLayoutParams(lp);
        isDrawerShowing = false;
    }

    public boolean getIsDrawerShowing() {
        return isDrawerShowing;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    /**
     * Only running animators are cancelled and dropped; finished ones stay referenced.
     */
    private void cancelAnimator() {
        if (mOpenAnimator != null && mOpenAnimator.isRunning()) {
            mOpenAnimator.cancel();
            mOpenAnimator = null;
        }
        if (mCloseAnimator != null && mCloseAnimator.isRunning()) {
            mCloseAnimator.cancel();
            mCloseAnimator = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtils.d(TAG, "onInterceptTouchEvent:" + ev.getActionMasked());

        if (checkNotValid()) {
            return super.onInterceptTouchEvent(ev);
        }

        // Returning true makes the children receive a cancel, and the rest of the gesture goes to
        // onTouchEvent.
        if (needDrag) {
            LogUtils.d(TAG, "onInterceptTouchEvent return true");
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (checkNotValid()) return super.dispatchTouchEvent(ev);

        int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                LogUtils.d(TAG, "dispatchTouchEvent ACTION_DOWN");

                // Per-gesture state is reset on every down.
                needDrag = false;
                isCloseDrawer = false;
                // Remember where the motion event started
                mActivePointerId = ev.getPointerId(0);
                mInitialMotionX = mLastMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                if (isDrawerShowing) {
                    // Compares the touch x with the screen width. For example, with a width of
                    // 1080 and mScrollWidth 300, a down at 600 leaves 480, which is more than 300,
                    // so the drawer starts closing. A down at 900 leaves 180, which triggers
                    // closeRoomSideBarTask. A distance exactly equal to mScrollWidth does neither.
                    if (mScreenWidth - mInitialMotionX > mScrollWidth) {
                        closeDrawerAnim();
                        isCloseDrawer = true;
                        if (mListener != null) {
                            // closed() is sent here directly, not through sendCloseListener, so
                            // the once-per-gesture flag does not guard it.
                            mListener.closed();
                        }
                    } else if (mScreenWidth - mInitialMotionX < mScrollWidth) {
                        if (mListener != null) {
                            mListener.closeRoomSideBarTask();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Setting needDrag before super.dispatchTouchEvent runs lets the intercept step,
                // reached through that call, claim the release from the children on a closing tap.
                if (isCloseDrawer) needDrag = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                LogUtils.d(TAG, "dispatchTouchEvent ACTION_MOVE");

                if (mActivePointerId == -1) break;
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex == -1) break;

                final float x = ev.getX(pointerIndex);
                final float dx = x - mLastMotionX;
                final float xDiff = Math.abs(dx);
                final float y = ev.getY(pointerIndex);
                final float yDiff = Math.abs(mInitialMotionY - y);

                // A drag starts on a leftward move that is past the slop, mostly horizontal, and
                // not wanted by any child. For example, with slop 8 and dx -20, a yDiff of 6
                // passes (10 > 6) but a yDiff of 12 fails.
                if (!needDrag && dx < 0 && xDiff >= mTouchSlop && 0.5f * xDiff > yDiff) {
                    if (!canScroll(this, false, (int) dx, (int) x, (int) y)) {
                        // dx is negative here, so mLastMotionX becomes mInitialMotionX -
                        // mTouchSlop. The first drag step then leaves out the slop distance
                        // instead of jumping by it.
                        mLastMotionX = dx > 0 ? mInitialMotionX + mTouchSlop : mInitialMotionX - mTouchSlop;
                        needDrag = true;
                        isSendOpenListener = false;
                        isSendCloseListener = false;
                    }
                } else if (!needDrag && isCloseDrawer && dx > 0 && xDiff >= mTouchSlop) {
                    if (0.5f * xDiff > yDiff) {
                        needDrag = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (checkNotValid()) return super.onTouchEvent(ev);

        int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                LogUtils.d(TAG, "onTouchEvent: ACTION_DOWN");

                // Remember where the motion event started
                mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                mLastMotionX = mInitialMotionX;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                LogUtils.d(TAG, "onTouchEvent: ACTION_MOVE");

                if (mActivePointerId == -1) return super.onTouchEvent(ev);
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex == -1) return super.onTouchEvent(ev);
                final float x = ev.getX(pointerIndex);
                // Unlike dispatchTouchEvent, dx is positive for a leftward move and is measured
                // from the down point. stepDx is measured from the last move.
                final float dx = mInitialMotionX - x;
                final float stepDx = mLastMotionX - x;
                mLastMotionX = x;

                // While closing, a net leftward displacement from the down point is not applied to
                // the drawer.
                if (isCloseDrawer & dx > 0) {
                    return super.onTouchEvent(ev);
                }

                // For example, last x 500 and x 480 give stepDx 20, so the margin moves 20 pixels
                // toward open.
                dragView(stepDx);

                // Dragging from the closed state reports opening() once.
                if (!isDrawerShowing && !isCloseDrawer) {
                    sendOpenListener();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                LogUtils.d(TAG, "onTouchEvent: ACTION_UP");

                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex == -1) return super.onTouchEvent(ev);

                final float x = ev.getX(pointerIndex);
                final float dx = mInitialMotionX - x;

                if (isCloseDrawer & dx > 0) {
                    return super.onTouchEvent(ev);
                }
                // Snaps based on the current margin. With mWidthSlop 100, a margin of -80 opens
                // and a margin of -150 closes.
                int margin = getRightMargin(0);
                if (margin >= -mWidthSlop) {
                    openDrawer();
                    sendOpenListener();
                } else {
                    closeDrawer();
                    sendCloseListener();
                }
                // Clearing the pointer id makes later moves be ignored until the next down sets it
                // again.
                mActivePointerId = -1;
                isCloseDrawer = false;
                needDrag = false;
                isSendOpenListener = false;
                isSendCloseListener = false;
                break;
            }
        }

        return super.onTouchEvent(ev);
    }
}
