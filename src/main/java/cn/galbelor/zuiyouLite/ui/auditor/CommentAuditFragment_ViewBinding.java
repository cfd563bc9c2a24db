/*
 * Binds and clears the view fields of a CommentAuditFragment. The constructor looks up each view
 * by id inside source and assigns it to the matching field of target. unbind nulls those same
 * fields and drops the target, so each binding can be unbound once.
 */
package cn.galbelor.zuiyouLite.ui.auditor;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class CommentAuditFragment_ViewBinding implements Unbinder {
    public CommentAuditFragment target;

    @UiThread
    public CommentAuditFragment_ViewBinding(CommentAuditFragment target, View source) {
        this.target = target;

        // A view that is missing or has the wrong type makes the lookup throw, and the quoted
        // field description goes into the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.recommend_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.recommend_empty_view, "field 'emptyView'", CustomEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recommend_post_list, "field 'recyclerView'", RecyclerView.class);
        target.refreshStateText = Utils.findRequiredViewAsType(source,
                R.id.iv_refresh_tip, "field 'refreshStateText'", TextView.class);
        // Fields declared as plain View use findRequiredView, which needs no type check.
        target.feedContainer = Utils.findRequiredView(source,
                R.id.feed_container, "field 'feedContainer'");
        target.countAuditing = Utils.findRequiredViewAsType(source,
                R.id.audit_count_ing, "field 'countAuditing'", TextView.class);
        target.countAudited = Utils.findRequiredViewAsType(source,
                R.id.audit_count_ed, "field 'countAudited'", TextView.class);
        target.countContainer = Utils.findRequiredView(source,
                R.id.audit_count_container, "field 'countContainer'");
        target.submitFinish = Utils.findRequiredView(source,
                R.id.audit_submit_finish, "field 'submitFinish'");
        target.submitContinue = Utils.findRequiredView(source,
                R.id.audit_submit_continue, "field 'submitContinue'");
        target.submitContainer = Utils.findRequiredView(source,
                R.id.audit_submit_container, "field 'submitContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentAuditFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first so the binding no longer holds the fragment after it
        // returns.
        this.target = null;

        // Each field assigned in the constructor must be nulled here as well, or the fragment
        // keeps holding that view after unbinding.
        target.refreshLayout = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.refreshStateText = null;
        target.feedContainer = null;
        target.countAuditing = null;
        target.countAudited = null;
        target.countContainer = null;
        target.submitFinish = null;
        target.submitContinue = null;
        target.submitContainer = null;
    }
}
