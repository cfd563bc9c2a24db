/*
 * Fills the fragment's refresh layout, recycler view and empty view fields from the given root
 * view, and unbind sets those fields back to null; unbind clears the target reference first, so a
 * second call fails the null check and throws.
 */
package cn.galbelor.zuiyouLite.ui.topic;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class TopicPostListFragment_ViewBinding implements Unbinder {
  public TopicPostListFragment target;

  @UiThread
  public TopicPostListFragment_ViewBinding(TopicPostListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the root view has no view with that id or the view is of another type;
    // the quoted field name is used in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_post_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_post_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.topic_post_empty_view, "field 'emptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call throws at the
    // check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
