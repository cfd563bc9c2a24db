/*
 * Binds a layout whose root is a RelativeLayout with no named children, so the binding wraps only
 * that root view. The inflate overloads load the layout and hand it to bind, which checks for null
 * and casts.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutNotifyUnreadLineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutNotifyUnreadLineItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyUnreadLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyUnreadLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; the view is added to parent below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notify_unread_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyUnreadLineItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null view before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout throws ClassCastException here.
    return new LayoutNotifyUnreadLineItemBinding((RelativeLayout) rootView);
  }
}
