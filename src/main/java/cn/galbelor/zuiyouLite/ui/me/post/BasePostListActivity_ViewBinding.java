/*
 * Binds the post-list activity's refresh layout, list, loading view, empty view and toolbar from
 * the source layout into the activity's fields. unbind nulls each of them again. The constructor
 * must run before the activity uses these fields.
 */
package cn.galbelor.zuiyouLite.ui.me.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BasePostListActivity_ViewBinding implements Unbinder {
  private BasePostListActivity target;

  @UiThread
  public BasePostListActivity_ViewBinding(BasePostListActivity target, View source) {
    this.target = target;

    // An id missing from source, or a view of another type, makes the lookup throw with the quoted
    // field name in the message. The layout must therefore contain all five ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_post_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_post_recycler, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.my_post_loading, "field 'loadingView'", CustomLoadingView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_post_empty, "field 'emptyView'", CustomEmptyView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_post_toolbar, "field 'toolbar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePostListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.toolbar = null;
  }
}
