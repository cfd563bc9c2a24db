/*
 * Gives typed access to the list bottom info layout, whose only bound view is its LinearLayout
 * root, exposed both through getRoot and through bottomHolderRoot. Instances come only from the
 * static inflate or bind factories.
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

public final class LayoutListBottomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomHolderRoot;

  private LayoutListBottomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomHolderRoot) {
    this.rootView = rootView;
    this.bottomHolderRoot = bottomHolderRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_bottom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListBottomInfoBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this bind has no child lookups, so a null root is rejected here
    // explicitly with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the holder is the root itself, so both fields point to one object.
    LinearLayout bottomHolderRoot = (LinearLayout) rootView;

    return new LayoutListBottomInfoBinding((LinearLayout) rootView, bottomHolderRoot);
  }
}
