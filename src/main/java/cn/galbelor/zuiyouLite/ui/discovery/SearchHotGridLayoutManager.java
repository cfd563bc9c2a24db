/*
 * Grid layout manager whose horizontal scrolling can be switched off at run time.
 */
package cn.galbelor.zuiyouLite.ui.discovery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class SearchHotGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so scrolling works as in a plain grid until setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public SearchHotGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SearchHotGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SearchHotGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Horizontal scrolling is reported only when the flag is set and the grid's orientation allows
     * it; vertical scrolling is unaffected.
     */
    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

}
