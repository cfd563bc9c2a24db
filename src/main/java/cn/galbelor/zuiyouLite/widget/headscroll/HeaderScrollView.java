package cn.galbelor.zuiyouLite.widget.headscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * A vertical layout whose first child is a header that scrolls away before the list below it
 * scrolls, and comes back once the list is at its top. The header stops topOffset pixels from the
 * top (under a toolbar, say); the content below fills the rest.
 */
public class HeaderScrollView extends LinearLayout implements NestedScrollingParent2 {

    public interface OnScrollListener {
        /** current: how far the header has scrolled; max: how far it can. */
        void onScroll(int current, int max);
    }

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private ScrollableHelper.OnRefreshListener container;
    private OnScrollListener scrollListener;
    private boolean headerScrollEnabled = true;
    private int topOffset;

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCurrentScrollableContainer(ScrollableHelper.OnRefreshListener container) {
        this.container = container;
    }

    public void setHeaderScrollEnabled(boolean enabled) {
        this.headerScrollEnabled = enabled;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /** How far the header can scroll away. */
    public int getMaxY() {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        return header == null ? 0 : Math.max(0, header.getMeasuredHeight() - topOffset);
    }

    /** Scrolls the header fully away, showing the content. */
    public void scrollToContent() {
        scrollTo(0, getMaxY());
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, getMaxY()));
        super.scrollTo(0, clamped);
        if (scrollListener != null) {
            scrollListener.onScroll(clamped, getMaxY());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content below the header is as tall as the view less the header's stopping place,
        // so it fills the screen once the header is gone.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.weight > 0) {
                int others = 0;
                for (int j = 1; j < getChildCount(); j++) {
                    if (j != i && getChildAt(j).getVisibility() != GONE) {
                        others += getChildAt(j).getMeasuredHeight();
                    }
                }
                int childHeight = Math.max(0, height - topOffset - others);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }
        int total = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                total += getChildAt(i).getMeasuredHeight();
            }
        }
        setMeasuredDimension(getMeasuredWidth(), Math.max(height, total));
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return headerScrollEnabled && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling up: the header goes first.
        if (dy > 0 && getScrollY() < getMaxY()) {
            int step = Math.min(dy, getMaxY() - getScrollY());
            scrollTo(0, getScrollY() + step);
            consumed[1] = step;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Scrolling down past the list's top brings the header back.
        if (dyUnconsumed < 0 && getScrollY() > 0) {
            scrollTo(0, getScrollY() + dyUnconsumed);
        }
    }

    /** The list that scrolls under the header now, if the host has one. */
    public View getScrollableView() {
        return container == null ? null : container.getScrollableView();
    }
}
