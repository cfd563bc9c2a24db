/*
 * Connects BaseNotifyDetailActivity's four view fields to the views under a given root, and lets
 * them be released again. Each lookup is optional, so a layout without one of the ids leaves that
 * field null instead of failing.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail.base;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class BaseNotifyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    public BaseNotifyDetailActivity target;

    @UiThread
    public BaseNotifyDetailActivity_ViewBinding(BaseNotifyDetailActivity target, View source) {
        this.target = target;

        target.mNavBar = Utils.findOptionalViewAsType(source, R.id.nav_bar, "field 'mNavBar'", CommonNavBar.class);
        target.mRecycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mEmpty = Utils.findOptionalViewAsType(source, R.id.empty, "field 'mEmpty'", CustomEmptyView.class);
        target.mRefresh = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseNotifyDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of passing silently. The
        // activity's view fields are then nulled, so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavBar = null;
        target.mRecycler = null;
        target.mEmpty = null;
        target.mRefresh = null;
    }
}
