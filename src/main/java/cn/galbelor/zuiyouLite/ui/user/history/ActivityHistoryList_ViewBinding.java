/*
 * Assigns an ActivityHistoryList's recycler view and toolbar fields from the given source view and
 * clears them again on unbind. A second unbind throws, because the stored target is already null
 * by then.
 */
package cn.galbelor.zuiyouLite.ui.user.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;

public class ActivityHistoryList_ViewBinding implements Unbinder {
  private ActivityHistoryList target;

  @UiThread
  public ActivityHistoryList_ViewBinding(ActivityHistoryList target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if either id is missing under source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.history_toolbar, "field 'toolbar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHistoryList target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that any later unbind call fails the check above.
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
