/*
 * A RecyclerView that, on each touch event it dispatches, asks its parent not to intercept
 * whenever its content can scroll in any direction, so horizontal and vertical drags stay inside
 * the list.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 内部横竖方向滑动处理
 */
public class SlidingConflictRecyclerView extends RecyclerView {
    public SlidingConflictRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SlidingConflictRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingConflictRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Each axis counts as scrollable if either direction is open; a list at its left end still
        // counts if it can move right. When content fits in both axes no request is made, so the
        // parent's interception is left as it was.
        boolean canRecyclerViewScrollH = canScrollHorizontally(-1) || canScrollHorizontally(1);
        boolean canRecyclerViewScrollV = canScrollVertically(-1) || canScrollVertically(1);
        if (canRecyclerViewScrollH || canRecyclerViewScrollV) {
            ViewParent parent = getParent();
            if (null != parent) {
                // The request is repeated on every event because ViewGroup clears it at the start
                // of each new gesture.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(e);
    }

}
