/*
 * Wraps the layout_addfriends_footeritem layout, whose LinearLayout root is itself the
 * addFriendsLinearLayout view, so bind needs no child search and cannot report a missing id.
 * inflate creates the tree, optionally adds it to the parent, and hands the root to bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutAddfriendsFooteritemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout addFriendsLinearLayout;

  private LayoutAddfriendsFooteritemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFriendsLinearLayout) {
    this.rootView = rootView;
    this.addFriendsLinearLayout = addFriendsLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddfriendsFooteritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddfriendsFooteritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_addfriends_footeritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddfriendsFooteritemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutAddfriendsFooteritemBinding((LinearLayout) rootView,
        (LinearLayout) rootView);
  }
}
