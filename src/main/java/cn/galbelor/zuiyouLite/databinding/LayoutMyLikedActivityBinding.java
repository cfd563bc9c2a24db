/*
 * Binds the layout_my_liked_activity screen: a nav bar, a tab indicator, a divider, a loading view
 * and a ViewPager2 under a LinearLayout root. inflate creates the tree and delegates to bind,
 * which must find all five children before the private constructor stores them in public final
 * fields. Any absent child aborts binding with a NullPointerException that names its resource id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomLoadingView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public final class LayoutMyLikedActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBelowIndicator;

  @NonNull
  public final CustomLoadingView loading;

  @NonNull
  public final MagicIndicator myLikeTab;

  @NonNull
  public final ViewPager2 myLikeViewpager;

  @NonNull
  public final CommonNavBar navBar;

  private LayoutMyLikedActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerBelowIndicator, @NonNull CustomLoadingView loading,
      @NonNull MagicIndicator myLikeTab, @NonNull ViewPager2 myLikeViewpager,
      @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.dividerBelowIndicator = dividerBelowIndicator;
    this.loading = loading;
    this.myLikeTab = myLikeTab;
    this.myLikeViewpager = myLikeViewpager;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyLikedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attach, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyLikedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, so bind
    // always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_my_liked_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyLikedActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Five lookups run in a fixed order; for example, if the divider and loading exist but
      // my_like_tab does not, id still holds my_like_tab when the block is left, and the last two
      // are never searched.
      id = R.id.divider_below_indicator;
      View dividerBelowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelowIndicator == null) {
        break missingId;
      }

      id = R.id.loading;
      CustomLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.my_like_tab;
      MagicIndicator myLikeTab = ViewBindings.findChildViewById(rootView, id);
      if (myLikeTab == null) {
        break missingId;
      }

      id = R.id.my_like_viewpager;
      ViewPager2 myLikeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (myLikeViewpager == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new LayoutMyLikedActivityBinding((LinearLayout) rootView, dividerBelowIndicator,
          loading, myLikeTab, myLikeViewpager, navBar);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
