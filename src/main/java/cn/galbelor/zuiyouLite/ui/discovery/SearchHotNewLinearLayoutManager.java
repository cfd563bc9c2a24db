/*
 * Linear layout manager whose horizontal scrolling can be switched off at run time.
 */
package cn.galbelor.zuiyouLite.ui.discovery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SearchHotNewLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so scrolling works as in a plain linear layout until setScrollEnabled(false) is
     * called.
     */
    private boolean isScrollEnabled = true;

    public SearchHotNewLinearLayoutManager(Context context) {
        super(context);
    }

    public SearchHotNewLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SearchHotNewLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Horizontal scrolling is reported only when the flag is set and the orientation is
     * horizontal; vertical scrolling is unaffected.
     */
    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

}
