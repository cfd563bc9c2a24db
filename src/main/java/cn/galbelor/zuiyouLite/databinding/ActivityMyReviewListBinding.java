/*
 * Wraps the inflated activity_my_review_list layout, a LinearLayout root with a nav bar, a
 * RecyclerView in a SmartRefreshLayout, and empty and loading views, as typed final fields.
 * Callers either use inflate, which builds the view tree and hands its root to bind, or call bind
 * on a view inflated elsewhere. bind looks each child up by id and creates the instance only when
 * all five are present.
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
public final class ActivityMyReviewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView myReviewEmpty;

  @NonNull
  public final CustomLoadingView myReviewLoading;

  @NonNull
  public final RecyclerView myReviewRecycler;

  @NonNull
  public final SmartRefreshLayout myReviewRefresh;

  @NonNull
  public final CommonNavBar navBar;

  private ActivityMyReviewListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView myReviewEmpty, @NonNull CustomLoadingView myReviewLoading,
      @NonNull RecyclerView myReviewRecycler, @NonNull SmartRefreshLayout myReviewRefresh,
      @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.myReviewEmpty = myReviewEmpty;
    this.myReviewLoading = myReviewLoading;
    this.myReviewRecycler = myReviewRecycler;
    this.myReviewRefresh = myReviewRefresh;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params. The view is
    // then added by hand only when asked, so parent must not be null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_my_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyReviewListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.my_review_empty;
      // The lookups run in this order and stop at the first absent child, so only that one id is
      // reported even if several are missing.
      CustomEmptyView myReviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myReviewEmpty == null) {
        break missingId;
      }

      id = R.id.my_review_loading;
      CustomLoadingView myReviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (myReviewLoading == null) {
        break missingId;
      }

      id = R.id.my_review_recycler;
      RecyclerView myReviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myReviewRecycler == null) {
        break missingId;
      }

      id = R.id.my_review_refresh;
      SmartRefreshLayout myReviewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myReviewRefresh == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Otherwise a ClassCastException is
      // thrown here instead of the missing-view error.
      return new ActivityMyReviewListBinding((LinearLayout) rootView, myReviewEmpty,
          myReviewLoading, myReviewRecycler, myReviewRefresh, navBar);
    }
    // For example, if only my_review_loading is absent, id still holds R.id.my_review_loading. The
    // message then ends with its full resource name, of the form package:id/my_review_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
