/*
 * Binds the header control sub-layout, a ConstraintLayout root with three ImageViews, so that one
 * instance can serve each seat of the fans-call header. Either inflate overload produces a
 * detached root, optionally adds it to a parent and passes it to bind. bind resolves the three
 * children by ID and fails with a NullPointerException naming the first absent one.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class LayoutFansCallHeaderControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeaderControlCallMode;

  @NonNull
  public final ImageView ivHeaderControlHangUp;

  @NonNull
  public final ImageView ivHeaderControlSwitchCamera;

  private LayoutFansCallHeaderControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeaderControlCallMode, @NonNull ImageView ivHeaderControlHangUp,
      @NonNull ImageView ivHeaderControlSwitchCamera) {
    this.rootView = rootView;
    this.ivHeaderControlCallMode = ivHeaderControlCallMode;
    this.ivHeaderControlHangUp = ivHeaderControlHangUp;
    this.ivHeaderControlSwitchCamera = ivHeaderControlSwitchCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so layout attributes that need a parent's LayoutParams are not
   * applied to the root.
   */
  @NonNull
  public static LayoutFansCallHeaderControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansCallHeaderControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and uses parent only to build LayoutParams; attaching happens
    // through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fans_call_header_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child fails the same way in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static LayoutFansCallHeaderControlBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_header_control_call_mode;
      ImageView ivHeaderControlCallMode = rootView.findViewById(id);
      if (ivHeaderControlCallMode == null) {
        break missingId;
      }

      id = R.id.iv_header_control_hang_up;
      ImageView ivHeaderControlHangUp = rootView.findViewById(id);
      if (ivHeaderControlHangUp == null) {
        break missingId;
      }

      id = R.id.iv_header_control_switch_camera;
      ImageView ivHeaderControlSwitchCamera = rootView.findViewById(id);
      if (ivHeaderControlSwitchCamera == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException after all three lookups succeed.
      return new LayoutFansCallHeaderControlBinding((ConstraintLayout) rootView,
          ivHeaderControlCallMode, ivHeaderControlHangUp, ivHeaderControlSwitchCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
