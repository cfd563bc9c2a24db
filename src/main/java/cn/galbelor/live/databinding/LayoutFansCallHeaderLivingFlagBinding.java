/*
 * Binds the living-flag sub-layout, a ConstraintLayout holding an ImageView and a
 * LottieAnimationView; the header binding creates one per seat through bind. inflate follows the
 * same path of creating the root detached, then optionally attaching it. bind fails with a
 * NullPointerException naming the first child ID it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutFansCallHeaderLivingFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFansCallSeatTwoLivingBg;

  /**
   * Each binding looks this ID up only under its own root, so the two seats' bindings reach
   * separate animation views even though the ID is the same.
   */
  @NonNull
  public final LottieAnimationView lavLivingSeatTwo;

  private LayoutFansCallHeaderLivingFlagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFansCallSeatTwoLivingBg,
      @NonNull LottieAnimationView lavLivingSeatTwo) {
    this.rootView = rootView;
    this.ivFansCallSeatTwoLivingBg = ivFansCallSeatTwoLivingBg;
    this.lavLivingSeatTwo = lavLivingSeatTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansCallHeaderLivingFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansCallHeaderLivingFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; if attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_fans_call_header_living_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansCallHeaderLivingFlagBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_fans_call_seat_two_living_bg;
      ImageView ivFansCallSeatTwoLivingBg = rootView.findViewById(id);
      if (ivFansCallSeatTwoLivingBg == null) {
        break missingId;
      }

      // Checked second, so if both children are missing the reported ID is the background image's,
      // not this one.
      id = R.id.lav_living_seat_two;
      LottieAnimationView lavLivingSeatTwo = rootView.findViewById(id);
      if (lavLivingSeatTwo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and fails with ClassCastException otherwise.
      return new LayoutFansCallHeaderLivingFlagBinding((ConstraintLayout) rootView,
          ivFansCallSeatTwoLivingBg, lavLivingSeatTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
