package cn.galbelor.zuiyouLite.widget.headscroll;

import android.view.View;

/**
 * The scrolling list under a HeaderScrollView's header.
 */
public class ScrollableHelper {

    /** What hosts the scrolling list: it says which view scrolls now (the current page's list). */
    public interface OnRefreshListener {
        View getScrollableView();
    }
}
