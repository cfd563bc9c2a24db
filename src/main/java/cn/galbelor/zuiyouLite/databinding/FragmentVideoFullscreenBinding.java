/*
 * Binds a layout whose only referenced view is its FrameLayout root: inflate loads
 * fragment_video_fullscreen, and bind wraps the given view without looking up any children.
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

public final class FragmentVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentVideoFullscreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFullscreenBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so there is no missing-id path; the only check is for a
    // null root, and any non-null FrameLayout root is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new FragmentVideoFullscreenBinding((FrameLayout) rootView);
  }
}
