/*
 * Binds the trend layout to typed references for its LinearGradientView root and four children.
 * The path runs from inflate to bind to the private constructor. Unlike the children, the root is
 * bound by casting the view passed to bind, not by an ID lookup.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.galbelor.zuiyouLite.widget.HomeScrollListenerView;
import cn.galbelor.zuiyouLite.widget.LinearGradientView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public final class ActivityTrendBinding implements ViewBinding {
  @NonNull
  private final LinearGradientView rootGroup;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearGradientView rootView;

  @NonNull
  public final HomeScrollListenerView scrollListener;

  private ActivityTrendBinding(@NonNull LinearGradientView rootView,
      @NonNull AppCompatImageView back, @NonNull MagicIndicator indicator, @NonNull ViewPager2 pager,
      @NonNull LinearGradientView rootView2, @NonNull HomeScrollListenerView scrollListener) {
    // rootGroup, which getRoot returns, and the public rootView field receive the same object from
    // bind, so both refer to one view.
    this.rootGroup = rootView;
    this.back = back;
    this.indicator = indicator;
    this.pager = pager;
    this.rootView = rootView2;
    this.scrollListener = scrollListener;
  }

  @Override
  @NonNull
  public LinearGradientView getRoot() {
    return rootGroup;
  }

  @NonNull
  public static ActivityTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root comes back. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This cast runs before the scroll_listener lookup, so a root of another type throws
      // ClassCastException here even when scroll_listener is also missing.
      LinearGradientView rootView2 = (LinearGradientView) rootView;

      id = R.id.scroll_listener;
      HomeScrollListenerView scrollListener = ViewBindings.findChildViewById(rootView, id);
      if (scrollListener == null) {
        break missingId;
      }

      return new ActivityTrendBinding((LinearGradientView) rootView, back, indicator, pager,
          rootView2, scrollListener);
    }
    // For example, if the pager lookup failed, id is R.id.pager and the message ends with its full
    // name in package:id/pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
