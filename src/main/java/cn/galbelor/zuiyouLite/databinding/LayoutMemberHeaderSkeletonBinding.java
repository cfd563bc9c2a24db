/*
 * Binds the layout_member_header_skeleton layout, which exposes only its FrameLayout root and no
 * child views. inflate creates the root and passes it to bind, which only checks that the view is
 * non-null before wrapping it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutMemberHeaderSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutMemberHeaderSkeletonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberHeaderSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberHeaderSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_member_header_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberHeaderSkeletonBinding bind(@NonNull View rootView) {
    // With no child lookups there is no resource name to report, so a null root is the only
    // failure and the message just says rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new LayoutMemberHeaderSkeletonBinding((FrameLayout) rootView);
  }
}
