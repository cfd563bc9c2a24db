/*
 * Binds the layout_box_shaking layout, holding its ConstraintLayout root and a single
 * SimpleDraweeView child; inflate builds the tree and bind looks the child up by id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutBoxShakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvBoxShaking;

  private LayoutBoxShakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvBoxShaking) {
    this.rootView = rootView;
    this.sdvBoxShaking = sdvBoxShaking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoxShakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoxShakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_box_shaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoxShakingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block has one exit: a missing sdv_box_shaking leads to the
    // NullPointerException naming that id. The root is cast to ConstraintLayout only after the
    // lookup succeeds.
    missingId: {
      id = R.id.sdv_box_shaking;
      SimpleDraweeView sdvBoxShaking = rootView.findViewById(id);
      if (sdvBoxShaking == null) {
        break missingId;
      }

      return new LayoutBoxShakingBinding((ConstraintLayout) rootView, sdvBoxShaking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
