/*
 * Fills the four view fields of a UserListActivity from a source view. Each lookup fails with an
 * error if the id is absent or the view has the wrong type. unbind nulls those same fields and
 * clears the target, so a second unbind call throws instead of running twice.
 */
package cn.galbelor.zuiyouLite.ui.user.follower;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

/**
 * Generated code from Butter Knife.
 */
@SuppressWarnings("unchecked")
public class UserListActivity_ViewBinding implements Unbinder {
  public UserListActivity target;

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or has an
    // unexpected type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.member_list_refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.member_list_recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.member_list_empty_view, "field 'mEmpty'", CustomEmptyView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", CommonNavBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, and this is what makes any later unbind hit the
    // exception above.
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.mEmpty = null;
    target.navBar = null;
  }
}
