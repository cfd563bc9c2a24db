/*
 * Binds the layout_my_liked_fragment layout, a LinearLayout root holding a loading view and a
 * ViewPager2; inflate delegates to bind, which returns a binding only when both children are
 * found.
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

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public final class LayoutMyLikedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLoadingView loading;

  @NonNull
  public final ViewPager2 myLikeViewpager;

  /**
   * Private, so instances come only from bind, after each child has been checked non-null.
   */
  private LayoutMyLikedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLoadingView loading, @NonNull ViewPager2 myLikeViewpager) {
    this.rootView = rootView;
    this.loading = loading;
    this.myLikeViewpager = myLikeViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyLikedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyLikedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_liked_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyLikedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // loading is searched first, so when both children are absent the message names loading
      // only.
      id = R.id.loading;
      CustomLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.my_like_viewpager;
      ViewPager2 myLikeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (myLikeViewpager == null) {
        break missingId;
      }

      // Reaching this return means both lookups succeeded; the root is cast here, so a root that
      // is not a LinearLayout throws ClassCastException.
      return new LayoutMyLikedFragmentBinding((LinearLayout) rootView, loading, myLikeViewpager);
    }
    // The label and this local share the name missingId without conflict, because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
