/*
 * Binds the activity_user_list layout, a LinearLayout root with five child views, to typed fields
 * that callers use without their own findViewById calls. The inflate overloads create the view
 * tree and hand it to bind. bind resolves each child by id in a fixed order and constructs the
 * binding only when all five exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first view it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.ZYLiteRefreshMaterialHeader;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ActivityUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView memberListEmptyView;

  @NonNull
  public final RecyclerView memberListRecyclerView;

  @NonNull
  public final SmartRefreshLayout memberListRefreshLayout;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final ZYLiteRefreshMaterialHeader refreshHeader;

  /**
   * Only bind calls this, after each view has been found, so the fields are never null.
   */
  private ActivityUserListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView memberListEmptyView,
      @NonNull RecyclerView memberListRecyclerView,
      @NonNull SmartRefreshLayout memberListRefreshLayout, @NonNull CommonNavBar navBar,
      @NonNull ZYLiteRefreshMaterialHeader refreshHeader) {
    this.rootView = rootView;
    this.memberListEmptyView = memberListEmptyView;
    this.memberListRecyclerView = memberListRecyclerView;
    this.memberListRefreshLayout = memberListRefreshLayout;
    this.navBar = navBar;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs; any
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_user_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each check writes id first, so a break leaves the id of the view that failed.
      id = R.id.member_list_empty_view;
      CustomEmptyView memberListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (memberListEmptyView == null) {
        break missingId;
      }

      id = R.id.member_list_recycler_view;
      RecyclerView memberListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberListRecyclerView == null) {
        break missingId;
      }

      id = R.id.member_list_refresh_layout;
      SmartRefreshLayout memberListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ZYLiteRefreshMaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      return new ActivityUserListBinding((LinearLayout) rootView, memberListEmptyView,
          memberListRecyclerView, memberListRefreshLayout, navBar, refreshHeader);
    }
    // For example, if nav_bar is absent, the earlier three lookups pass, id holds nav_bar, and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
