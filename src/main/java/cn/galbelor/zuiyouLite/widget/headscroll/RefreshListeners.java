package cn.galbelor.zuiyouLite.widget.headscroll;

/**
 * The page-side name of a HeaderScrollView's scrolling-list host.
 */
public class RefreshListeners {

    public interface OnRefreshListener extends ScrollableHelper.OnRefreshListener {
    }
}
