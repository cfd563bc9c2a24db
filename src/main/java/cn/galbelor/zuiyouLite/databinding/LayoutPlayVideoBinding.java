/*
 * Wraps the play video layout, whose FrameLayout root is also the only view the holder exposes.
 * bind does no child lookups: it checks the root for null, then casts it.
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

public final class LayoutPlayVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, not a child, because bind casts the root itself.
   */
  @NonNull
  public final FrameLayout rootDragZoomLayout;

  private LayoutPlayVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootDragZoomLayout) {
    this.rootView = rootView;
    this.rootDragZoomLayout = rootDragZoomLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayVideoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a null root a clear
    // NullPointerException instead of passing a null into the fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout. Both fields then refer to this
    // one view.
    FrameLayout rootDragZoomLayout = (FrameLayout) rootView;

    return new LayoutPlayVideoBinding((FrameLayout) rootView, rootDragZoomLayout);
  }
}
