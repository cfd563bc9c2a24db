/*
 * Wraps a layout whose root is a bare FrameLayout with no bound children, so the binding carries
 * only its root. Both inflate overloads end in bind, which checks for null and casts.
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

public final class LayoutSrCenterOperateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutSrCenterOperateViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrCenterOperateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrCenterOperateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sr_center_operate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrCenterOperateViewBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this is the only guard: a null root throws here with the
    // message "rootView" and does not fail later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new LayoutSrCenterOperateViewBinding((FrameLayout) rootView);
  }
}
