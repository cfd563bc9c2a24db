/*
 * Wraps a layout whose only view is its LikeHintView root, so the binding has no child fields and
 * bind needs no lookups. inflate produces the view tree and passes its root to bind, which checks
 * it for null and casts it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.LikeHintView;

import sg.selsavik.R;

public final class LayoutHintLikeBinding implements ViewBinding {
  @NonNull
  private final LikeHintView rootView;

  private LayoutHintLikeBinding(@NonNull LikeHintView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LikeHintView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hint_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintLikeBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView. A non-null root
    // of another class instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutHintLikeBinding((LikeHintView) rootView);
  }
}
