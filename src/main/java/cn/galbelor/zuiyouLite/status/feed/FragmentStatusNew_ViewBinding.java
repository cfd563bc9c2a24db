/*
 * Connects a FragmentStatusNew to the views of its inflated layout, then disconnects it. The
 * constructor looks up eight views by id under the given root and stores each in a field of the
 * target. unbind clears those same fields so the fragment no longer holds the view tree. A binding
 * can be unbound only once.
 */
package cn.galbelor.zuiyouLite.status.feed;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.widget.StatusHeaderView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class FragmentStatusNew_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    public FragmentStatusNew target;

    @UiThread
    public FragmentStatusNew_ViewBinding(FragmentStatusNew target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws an exception quoting the field description when
        // the id is absent or the view has another class, so a layout mismatch surfaces here at
        // bind time.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.frag_status_header_scroll, "field 'scrollView'", HeaderScrollView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.frag_status_header_view, "field 'headerView'", StatusHeaderView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_status_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.frag_status_empty, "field 'emptyView'", CustomEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_status_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshStateText = Utils.findRequiredViewAsType(source, R.id.frag_status_tip, "field 'refreshStateText'", TextView.class);
        target.alertView = Utils.findRequiredViewAsType(source, R.id.frag_status_media_alert, "field 'alertView'", MediaAlertView.class);
        // Bound as a plain View, so no class check is made for this field.
        target.feedContainer = Utils.findRequiredView(source, R.id.feed_container, "field 'feedContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentStatusNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.headerView = null;
        target.refreshLayout = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.refreshStateText = null;
        target.alertView = null;
        target.feedContainer = null;
    }
}
