/*
 * Adapts a RecyclerView for overscroll by choosing, at construction, an edge checker that matches
 * its layout manager's orientation. Edges are tested with canScrollHorizontally or
 * canScrollVertically, and the disabled flag forces both answers to false. Only linear and
 * staggered-grid layout managers are accepted, so the layout manager must be set on the
 * RecyclerView before this adapter is built.
 */
package cn.galbelor.zuiyouLite.widget.overscroll.adapters;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 适用于简单的垂直和水平线性递归者。复杂布局将需要创建一个自定义的实现。
 */

public class RecyclerViewAdapter implements OverscrollAdapter {
    public interface ScrollEdgeChecker {
        boolean isInAbsoluteStart();
        boolean isInAbsoluteEnd();
    }

    /**
     * While true, both edge queries return false whatever the scroll position, so the view is
     * never reported at an edge.
     */
    public boolean disabled = false;

    public class HorizontalEdgeChecker implements ScrollEdgeChecker {
        @Override
        public boolean isInAbsoluteStart() {
            // Direction -1 asks about scrolling toward the start and 1 toward the end. A view that
            // cannot scroll that way is at that edge, so content shorter than the view counts as
            // being at both edges.
            return !recyclerView.canScrollHorizontally(-1);
        }

        @Override
        public boolean isInAbsoluteEnd() {
            return !recyclerView.canScrollHorizontally(1);
        }
    }

    public class VerticalEdgeChecker implements ScrollEdgeChecker {
        @Override
        public boolean isInAbsoluteStart() {
            return !recyclerView.canScrollVertically(-1);
        }

        @Override
        public boolean isInAbsoluteEnd() {
            return !recyclerView.canScrollVertically(1);
        }
    }

    public final RecyclerView recyclerView;
    public final ScrollEdgeChecker edgeChecker;

    public RecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager and passes this check. A null layout
        // manager fails both instanceof tests and reaches the exception.
        if (layoutManager instanceof LinearLayoutManager ||
                layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = layoutManager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) layoutManager).getOrientation()
                    : ((StaggeredGridLayoutManager) layoutManager).getOrientation();


            // Both managers' HORIZONTAL constants share the same value, so this one comparison
            // serves either type. Every other orientation gets the vertical checker.
            if (orientation == LinearLayoutManager.HORIZONTAL)
                edgeChecker = new HorizontalEdgeChecker();
            else
                edgeChecker = new VerticalEdgeChecker();
        } else {
            throw new IllegalArgumentException("Recycler views with custom layout managers are not supported by this adapter out of the box." +
                    "Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a custom adapter subclass of your own.");
        }
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        // The disabled flag is checked first, so the edge checker is not consulted while disabled.
        return !disabled && edgeChecker.isInAbsoluteStart();
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !disabled && edgeChecker.isInAbsoluteEnd();
    }
}
