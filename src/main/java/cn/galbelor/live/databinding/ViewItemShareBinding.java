/*
 * Binds view_item_share, whose root is itself the only bound view, an ImageView; inflate builds it
 * and bind wraps it with no id lookups.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewItemShareBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivShare;

  private ViewItemShareBinding(@NonNull ImageView rootView, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemShareBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit null check is the only guard, and it throws
    // before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivShare and the root are the same object; a root that is not an ImageView throws
    // ClassCastException here.
    ImageView ivShare = (ImageView) rootView;

    return new ViewItemShareBinding((ImageView) rootView, ivShare);
  }
}
