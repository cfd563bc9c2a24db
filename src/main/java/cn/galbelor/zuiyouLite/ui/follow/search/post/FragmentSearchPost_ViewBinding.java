/*
 * Binds the search-post fragment's views. The constructor looks up five views inside the inflated
 * source layout and stores them in the fragment's fields, and unbind clears those same fields so
 * the fragment stops holding the views. The constructor must run before the fragment touches any
 * bound field, and each binding may be unbound only once.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentSearchPost_ViewBinding implements Unbinder {
  private FragmentSearchPost target;

  @UiThread
  public FragmentSearchPost_ViewBinding(FragmentSearchPost target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_fragment_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_fragment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.search_fragment_loading_view, "field 'loadingView'", CustomLoadingView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.search_fragment_empty_view, "field 'emptyView'", CustomEmptyView.class);
    // nothingView is stored as a plain View, so only its presence is checked, not its type.
    target.nothingView = Utils.findRequiredView(source, R.id.search_fragment_noting, "field 'nothingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchPost target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.nothingView = null;
  }
}
