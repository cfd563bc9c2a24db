/*
 * Butter Knife view binding for the post list fragment. The constructor looks up the refresh
 * layout, recycler view and empty view by id under the given root view and stores them in the
 * fragment's fields. unbind nulls those fields again.
 */
package cn.galbelor.zuiyouLite.ui.user.post;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class PostListFragment_ViewBinding implements Unbinder {
    public PostListFragment target;

    @UiThread
    public PostListFragment_ViewBinding(PostListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change surfaces here rather than as a later null field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.member_post_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.member_post_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.member_post_empty_view, "field 'emptyView'", CustomEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostListFragment target = this.target;
        // The target is nulled below, so a second unbind call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
