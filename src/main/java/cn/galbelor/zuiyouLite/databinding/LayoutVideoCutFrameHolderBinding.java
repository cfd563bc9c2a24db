/*
 * Binds layout_video_cut_frame_holder, whose whole tree is one ImageView. bind does no id lookup:
 * it casts the root, and both the root field and cuteVideoFrameImage refer to that same object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutVideoCutFrameHolderBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView cuteVideoFrameImage;

  private LayoutVideoCutFrameHolderBinding(@NonNull ImageView rootView,
      @NonNull ImageView cuteVideoFrameImage) {
    this.rootView = rootView;
    this.cuteVideoFrameImage = cuteVideoFrameImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCutFrameHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ImageView is created detached, and its layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCutFrameHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added after inflating, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_video_cut_frame_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCutFrameHolderBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message "rootView" before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image, so a view of any other type throws ClassCastException here.
    ImageView cuteVideoFrameImage = (ImageView) rootView;

    return new LayoutVideoCutFrameHolderBinding((ImageView) rootView, cuteVideoFrameImage);
  }
}
