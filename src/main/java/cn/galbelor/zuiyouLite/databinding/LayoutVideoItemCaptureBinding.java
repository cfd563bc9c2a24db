/*
 * Binds layout_video_item_capture, whose root is a single AspectRatioFrameLayout. bind does no
 * child lookup: it null-checks and casts the root, and both the root field and captureItemRoot
 * point to that one view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;

import sg.selsavik.R;

public final class LayoutVideoItemCaptureBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout captureItemRoot;

  private LayoutVideoItemCaptureBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull AspectRatioFrameLayout captureItemRoot) {
    this.rootView = rootView;
    this.captureItemRoot = captureItemRoot;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoItemCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoItemCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only informs layout params. Adding happens below on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_video_item_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoItemCaptureBinding bind(@NonNull View rootView) {
    // A null view fails with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AspectRatioFrameLayout.
    AspectRatioFrameLayout captureItemRoot = (AspectRatioFrameLayout) rootView;

    // Both arguments are the same object, so using either field reaches the same view.
    return new LayoutVideoItemCaptureBinding((AspectRatioFrameLayout) rootView, captureItemRoot);
  }
}
