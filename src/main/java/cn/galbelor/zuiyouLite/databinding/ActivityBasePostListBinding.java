/*
 * Gives typed access to the views of the activity_base_post_list layout: an empty view, a loading
 * view, a nav bar, a RecyclerView and a SmartRefreshLayout. inflate always funnels into bind,
 * which resolves all five children by ID before calling the private constructor. As a result, an
 * instance exists only when every view was found and the root is a LinearLayout. Failures surface
 * as a NullPointerException naming the first missing ID.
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
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ActivityBasePostListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView empty;

  @NonNull
  public final CustomLoadingView loading;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Private, so instances come only from bind, which guarantees that none of the arguments is
   * null.
   */
  private ActivityBasePostListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView empty, @NonNull CustomLoadingView loading,
      @NonNull CommonNavBar navBar, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.navBar = navBar;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience overload: no parent, no attachment, so the root has no parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityBasePostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasePostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root. A null parent combined with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_base_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasePostListBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order empty, loading, nav_bar, recycler, refresh. id is updated
    // before each lookup, so a break reports the one that failed.
    missingId: {
      id = R.id.empty;
      CustomEmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading;
      CustomLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The LinearLayout cast runs last and throws ClassCastException for any other root type.
      return new ActivityBasePostListBinding((LinearLayout) rootView, empty, loading, navBar,
          recycler, refresh);
    }
    // For example, if only refresh is missing, the first four lookups succeed, id equals
    // R.id.refresh, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
