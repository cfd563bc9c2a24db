/*
 * Binds ten views of a FragmentStatus layout into the fragment's fields and releases them again.
 * The constructor runs on the UI thread with the inflated root. Each required lookup stops with an
 * exception if its id is missing or the view has the wrong class. unbind drops the target
 * reference first and then nulls every bound field, so calling it twice throws instead of silently
 * doing nothing.
 */
package cn.galbelor.zuiyouLite.status.feed;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.other.StatusFeedFloatView;
import cn.galbelor.zuiyouLite.status.widget.StatusHeaderView;
import cn.galbelor.zuiyouLite.status.widget.alert.StatusFeedFloatTag;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class FragmentStatus_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind.
     */
    public FragmentStatus target;

    @UiThread
    public FragmentStatus_ViewBinding(FragmentStatus target, View view) {
        this.target = target;
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.frag_status_header_scroll, "field 'scrollView'", HeaderScrollView.class);
        target.headerView = Utils.findRequiredViewAsType(view, R.id.frag_status_header_view, "field 'headerView'", StatusHeaderView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.frag_status_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.frag_status_recycler, "field 'recyclerView'", RecyclerView.class);
        target.alertView = Utils.findRequiredViewAsType(view, R.id.frag_status_media_alert, "field 'alertView'", MediaAlertView.class);
        target.emptyView = Utils.findRequiredViewAsType(view, R.id.frag_status_empty, "field 'emptyView'", CustomEmptyView.class);
        target.floatTag = Utils.findRequiredViewAsType(view, R.id.frag_status_float_tag, "field 'floatTag'", StatusFeedFloatTag.class);
        // The tip text under frag_status_tip is stored as nullTip here, while the
        // FragmentStatusNew binding stores the same id as refreshStateText.
        target.nullTip = Utils.findRequiredViewAsType(view, R.id.frag_status_tip, "field 'nullTip'", TextView.class);
        target.floatView = Utils.findRequiredViewAsType(view, R.id.frag_status_float_view, "field 'floatView'", StatusFeedFloatView.class);
        // The only lookup without a class argument, so feedContainer stays a plain View.
        target.feedContainer = Utils.findRequiredView(view, R.id.feed_container, "field 'feedContainer'");
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentStatus target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeat call fails the null check above.
        this.target = null;
        target.scrollView = null;
        target.headerView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.alertView = null;
        target.emptyView = null;
        target.floatTag = null;
        target.nullTip = null;
        target.floatView = null;
        target.feedContainer = null;
    }
}
