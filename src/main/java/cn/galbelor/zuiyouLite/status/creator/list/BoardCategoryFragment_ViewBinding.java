/*
 * Fills the fragment's four view fields from views found by id in the inflated layout, and sets
 * them back to null on unbind. Each lookup is optional, so a missing id leaves its field null
 * instead of throwing, which is why the fragment null-checks these views.
 */
package cn.galbelor.zuiyouLite.status.creator.list;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class BoardCategoryFragment_ViewBinding implements Unbinder {
  public BoardCategoryFragment target;

  @UiThread
  public BoardCategoryFragment_ViewBinding(BoardCategoryFragment target, View source) {
    this.target = target;

    // The string names the field in the error raised if the view found has the wrong type.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.status_board_list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.status_board_list_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findOptionalViewAsType(source, R.id.status_board_list_empty, "field 'emptyView'", CustomEmptyView.class);
    target.loadingView = Utils.findOptionalViewAsType(source, R.id.status_board_list_loading, "field 'loadingView'", EditLiteLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardCategoryFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.loadingView = null;
  }
}
