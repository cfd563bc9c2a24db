/*
 * Binds the view_banner layout, a RelativeLayout root holding a BannerIndicator and a
 * FixDragViewPager2, to typed fields. The inflate methods always pass through bind. bind searches
 * indicator first and pager2 second, and builds the binding only when both are present; otherwise
 * it throws a NullPointerException that names the missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.banner.BannerIndicator;
import cn.galbelor.zuiyouLite.widget.banner.FixDragViewPager2;

import sg.selsavik.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerIndicator indicator;

  @NonNull
  public final FixDragViewPager2 pager2;

  private ViewBannerBinding(@NonNull RelativeLayout rootView, @NonNull BannerIndicator indicator,
      @NonNull FixDragViewPager2 pager2) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager2 = pager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the view handed to bind is the banner root, not the parent the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.indicator;
      BannerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager2;
      FixDragViewPager2 pager2 = ViewBindings.findChildViewById(rootView, id);
      if (pager2 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ViewBannerBinding((RelativeLayout) rootView, indicator, pager2);
    }
    // If indicator is missing, pager2 is never searched, and the message reports the indicator id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
