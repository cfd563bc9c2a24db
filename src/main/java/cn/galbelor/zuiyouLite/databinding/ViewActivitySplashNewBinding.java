/*
 * Binds the view_activity_splash_new layout, a LinearLayout root holding a FrameLayout container
 * and a RelativeLayout, to typed fields. Both inflate methods funnel into bind. bind searches for
 * ad_container_splash first and logo_bottom second, and returns a binding only when both exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the id that failed.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewActivitySplashNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerSplash;

  @NonNull
  public final RelativeLayout logoBottom;

  private ViewActivitySplashNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerSplash, @NonNull RelativeLayout logoBottom) {
    this.rootView = rootView;
    this.adContainerSplash = adContainerSplash;
    this.logoBottom = logoBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivitySplashNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivitySplashNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated root, not the parent, so bind always receives
    // the view it casts to LinearLayout.
    View root = inflater.inflate(R.layout.view_activity_splash_new, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivitySplashNewBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container_splash;
      FrameLayout adContainerSplash = ViewBindings.findChildViewById(rootView, id);
      if (adContainerSplash == null) {
        break missingId;
      }

      id = R.id.logo_bottom;
      RelativeLayout logoBottom = ViewBindings.findChildViewById(rootView, id);
      if (logoBottom == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of any other type throws ClassCastException
      // here.
      return new ViewActivitySplashNewBinding((LinearLayout) rootView, adContainerSplash,
          logoBottom);
    }
    // If ad_container_splash is missing, logo_bottom is never searched, and the message names the
    // container id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
