/*
 * Wraps layout_debug_info_container, whose root is a VideoDebugInfoView and which has no bound
 * children, so bind only checks and casts the root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.widget.VideoDebugInfoView;

public final class LayoutDebugInfoContainerBinding implements ViewBinding {
  @NonNull
  private final VideoDebugInfoView rootView;

  private LayoutDebugInfoContainerBinding(@NonNull VideoDebugInfoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoDebugInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the VideoDebugInfoView root rather than parent;
    // addView attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_debug_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugInfoContainerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new LayoutDebugInfoContainerBinding((VideoDebugInfoView) rootView);
  }
}
