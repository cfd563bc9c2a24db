package cn.galbelor.zuiyouLite.widget.headscroll;

import android.view.View;

import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;

/**
 * A page under a HeaderScrollView: it names its scrolling list and reloads on demand.
 */
public abstract class BaseScrollableFragment extends XBaseFragment implements ScrollableHelper.OnRefreshListener {

    /** Told when a reload ends. */
    public interface RefreshCallback {
        void onComplete();
    }

    @Override
    public abstract View getScrollableView();

    /** Reloads unless a load is running; pages without that rule just reload. */
    public void refresh(RefreshCallback callback) {
        forceRefresh(callback);
    }

    /** Reloads now. */
    public void forceRefresh(RefreshCallback callback) {
    }
}
