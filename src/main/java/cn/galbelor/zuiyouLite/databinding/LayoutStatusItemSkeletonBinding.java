/*
 * Gives typed access to the layout_status_item_skeleton layout: a RelativeLayout root and the
 * ImageView with id iv_icon_edit_same_style. inflate creates the views and passes the root to
 * bind. bind fails with a NullPointerException naming that id if the view is absent, and with a
 * ClassCastException if the root is not a RelativeLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutStatusItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconEditSameStyle;

  private LayoutStatusItemSkeletonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconEditSameStyle) {
    this.rootView = rootView;
    this.ivIconEditSameStyle = ivIconEditSameStyle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation. It must be non-null
   * if attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static LayoutStatusItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusItemSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon_edit_same_style;
      ImageView ivIconEditSameStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivIconEditSameStyle == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded, so the field is never null.
      return new LayoutStatusItemSkeletonBinding((RelativeLayout) rootView, ivIconEditSameStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
