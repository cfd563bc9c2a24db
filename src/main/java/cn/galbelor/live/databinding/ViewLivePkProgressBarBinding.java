/*
 * Holds typed references to the views of the view_live_pk_progress_bar layout: a ConstraintLayout
 * root holding an animated SimpleDraweeView bar, left and right RelativeLayouts with coin
 * TextViews, two flash images and a divider. Both inflate overloads create the layout and pass its
 * root to bind. bind resolves all eight children by id, in declaration order, before the private
 * constructor stores them, so every public field is non-null once an instance exists.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLivePkProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView animBar;

  @NonNull
  public final TextView leftCoin;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView rightCoin;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final SimpleDraweeView sdvLeftFlash;

  @NonNull
  public final SimpleDraweeView sdvRightFlash;

  @NonNull
  public final View tempDivider;

  private ViewLivePkProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView animBar, @NonNull TextView leftCoin,
      @NonNull RelativeLayout leftLayout, @NonNull TextView rightCoin,
      @NonNull RelativeLayout rightLayout, @NonNull SimpleDraweeView sdvLeftFlash,
      @NonNull SimpleDraweeView sdvRightFlash, @NonNull View tempDivider) {
    this.rootView = rootView;
    this.animBar = animBar;
    this.leftCoin = leftCoin;
    this.leftLayout = leftLayout;
    this.rightCoin = rightCoin;
    this.rightLayout = rightLayout;
    this.sdvLeftFlash = sdvLeftFlash;
    this.sdvRightFlash = sdvRightFlash;
    this.tempDivider = tempDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePkProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller places getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePkProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, since attachToRoot is always
    // false. The explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_pk_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePkProgressBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // missing. For example, if left_layout is absent, the lookups stop there and right_coin is
    // never searched.
    missingId: {
      id = R.id.anim_bar;
      SimpleDraweeView animBar = rootView.findViewById(id);
      if (animBar == null) {
        break missingId;
      }

      id = R.id.left_coin;
      TextView leftCoin = rootView.findViewById(id);
      if (leftCoin == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_coin;
      TextView rightCoin = rootView.findViewById(id);
      if (rightCoin == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.sdv_left_flash;
      SimpleDraweeView sdvLeftFlash = rootView.findViewById(id);
      if (sdvLeftFlash == null) {
        break missingId;
      }

      id = R.id.sdv_right_flash;
      SimpleDraweeView sdvRightFlash = rootView.findViewById(id);
      if (sdvRightFlash == null) {
        break missingId;
      }

      id = R.id.temp_divider;
      View tempDivider = rootView.findViewById(id);
      if (tempDivider == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned views. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ViewLivePkProgressBarBinding((ConstraintLayout) rootView, animBar, leftCoin,
          leftLayout, rightCoin, rightLayout, sdvLeftFlash, sdvRightFlash, tempDivider);
    }
    // Turns the failing id into its full resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
