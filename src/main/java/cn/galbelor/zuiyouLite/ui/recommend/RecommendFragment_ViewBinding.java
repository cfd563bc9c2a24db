/*
 * Fills five view fields of a RecommendFragment from an already inflated root view, looked up by
 * resource id, and later clears them again. Construction must happen after the layout exists,
 * since every lookup is required. unbind releases the fragment and nulls each field, and a second
 * unbind throws instead of silently succeeding.
 */
package cn.galbelor.zuiyouLite.ui.recommend;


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

public class RecommendFragment_ViewBinding implements Unbinder {
    /**
     * Back-reference to the bound fragment; non-null exactly while the bindings are live.
     */
    public RecommendFragment fragment;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment recommendFragment, View view) {
        this.fragment = recommendFragment;
        // Butter Knife's required lookup throws IllegalStateException, quoting the field
        // description, if the id is absent or the view has another type.
        recommendFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.recommend_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        recommendFragment.emptyView = Utils.findRequiredViewAsType(view, R.id.recommend_empty_view, "field 'emptyView'", CustomEmptyView.class);
        recommendFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recommend_post_list, "field 'recyclerView'", RecyclerView.class);
        recommendFragment.refreshStateText = Utils.findRequiredViewAsType(view, R.id.iv_refresh_tip, "field 'refreshStateText'", TextView.class);
        // Bound as a plain View with no type check, so any view type under this id is accepted.
        recommendFragment.feedContainer = Utils.findRequiredView(view, R.id.feed_container, "field 'feedContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment recommendFragment = this.fragment;
        if (recommendFragment != null) {
            // Dropping the reference before nulling the fields makes any later unbind hit the
            // throw below.
            this.fragment = null;
            recommendFragment.refreshLayout = null;
            recommendFragment.emptyView = null;
            recommendFragment.recyclerView = null;
            recommendFragment.refreshStateText = null;
            recommendFragment.feedContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
