/*
 * Wraps the activity_ad_web layout, exposing its nav bar and web container as non-null fields.
 * Inflation and binding flow through bind, which looks up each child by ID. It throws before
 * construction if any required view is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

public final class ActivityAdWebBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind also stores the same root object in the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityAdWebBinding(@NonNull LinearLayout rootView_, @NonNull CommonNavBar navBar,
      @NonNull LinearLayout rootView, @NonNull FrameLayout webContainer) {
    this.rootView_ = rootView_;
    this.navBar = navBar;
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAdWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the result is the layout root rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ad_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order nav_bar, then web_container, and id tracks the current one for the
    // error message.
    missingId: {
      id = R.id.nav_bar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new ActivityAdWebBinding(rootView_, navBar, rootView_, webContainer);
    }
    // Example: a missing web container leaves id at R.id.web_container, so that resource name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
