/*
 * Binds layout_video_cut_space_holder, which exposes no child views: the binding holds only the
 * inflated root. Inflating, optional attachment and a null check in bind are the only work done.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutVideoCutSpaceHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutVideoCutSpaceHolderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCutSpaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCutSpaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_video_cut_space_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCutSpaceHolderBinding bind(@NonNull View rootView) {
    // The null check is the only validation, because there is no child id to look up and no cast
    // to make.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View type is accepted as root.
    return new LayoutVideoCutSpaceHolderBinding(rootView);
  }
}
