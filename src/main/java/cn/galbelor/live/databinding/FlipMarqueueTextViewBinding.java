/*
 * Wraps the flip_marqueue_text_view layout, whose root is a FrameLayout, and exposes that root
 * twice: through getRoot and as flRoot. inflate creates the tree unattached, adds it to a parent
 * when asked, and calls bind, which does no child lookups.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class FlipMarqueueTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private FlipMarqueueTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipMarqueueTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipMarqueueTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flip_marqueue_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipMarqueueTextViewBinding bind(@NonNull View rootView) {
    // With no child lookups, the failure paths are a null rootView, reported here, and a root that
    // is not a FrameLayout, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flRoot = (FrameLayout) rootView;

    return new FlipMarqueueTextViewBinding((FrameLayout) rootView, flRoot);
  }
}
