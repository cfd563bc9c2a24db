/*
 * Fills itself with one RecyclerView and passes calls through to the RegionIndexAdapter it is
 * given. The compare mode is kept here and pushed into each adapter on setAdapter, so it can be
 * set before or after the adapter. addSection does nothing until an adapter is set, and refresh
 * redraws the whole list.
 */
package cn.melsania.location.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.melsania.location.region.RegionIndexAdapter;

/**
 * A list of entries grouped under their first letter, with fixed sections above it.
 */
public class IndexLayout extends FrameLayout {
    /** Compare mode 2: entries sort by their name, ignoring case. */
    public static final int COMPARE_BY_NAME = 2;

    private final RecyclerView recyclerView;
    private RegionIndexAdapter adapter;
    /**
     * Default mode 2, name order ignoring case.
     */
    private int compareMode = COMPARE_BY_NAME;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int compareMode) {
        this.compareMode = compareMode;
        if (adapter != null) {
            adapter.setCompareMode(compareMode);
        }
    }

    /**
     * The mode is handed over before the adapter is attached to the list.
     */
    public void setAdapter(RegionIndexAdapter adapter) {
        this.adapter = adapter;
        adapter.setCompareMode(compareMode);
        recyclerView.setAdapter(adapter);
    }

    public void addSection(Section<?> section) {
        if (adapter != null) {
            adapter.addSection(section);
        }
    }

    /**
     * Needed after addSection, because adding a section to the adapter does not notify the list.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
