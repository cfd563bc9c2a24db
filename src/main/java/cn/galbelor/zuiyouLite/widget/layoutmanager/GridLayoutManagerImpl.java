package cn.galbelor.zuiyouLite.widget.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.log.ErrorLogger;

/**
 * A grid for lists whose data changes under a running layout (media pickers fed by cursors): an
 * inconsistency found while laying out is logged instead of crashing the screen.
 */
public class GridLayoutManagerImpl extends GridLayoutManager {
    public GridLayoutManagerImpl(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            ErrorLogger.log("GridLayoutManagerImpl", "layout: " + e.getMessage());
        }
    }
}
