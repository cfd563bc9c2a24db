/*
 * Binds the five @BindView fields of ActivityMyReviewList from the source layout, using the ids
 * declared on them, and unbind clears them again. The activity's load callbacks null-check these
 * views before using them, so after unbind they skip view updates instead of failing.
 */
package cn.galbelor.zuiyouLite.ui.me.review;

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

public class ActivityMyReviewList_ViewBinding implements Unbinder {
  private ActivityMyReviewList target;

  @UiThread
  public ActivityMyReviewList_ViewBinding(ActivityMyReviewList target, View source) {
    this.target = target;

    // Lookups run in field order, and each throws if its id is absent or the view has another
    // type. The activity layout must contain every one of these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_review_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_review_recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_review_toolbar, "field 'toolbar'", CommonToolbar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.my_review_loading, "field 'loadingView'", CustomLoadingView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_review_empty, "field 'emptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyReviewList target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
