/*
 * Gives typed access to the views of the layout_send_gift_guide_dialog layout, whose root is a
 * ConstraintLayout. inflate builds the layout without attaching it, adds it to a parent if asked,
 * and hands the root to bind. bind looks up nine required child views in a fixed order and stops
 * at the first one that is absent. A binding object is therefore only constructed when every one
 * of its fields is non-null.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.RoundTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutSendGiftGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavGuide1;

  @NonNull
  public final LottieAnimationView lavGuide2;

  @NonNull
  public final SimpleDraweeView sdvGift;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvGo;

  /**
   * This field is typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vFakeBtn;

  private LayoutSendGiftGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlay, @NonNull ImageView ivAlert, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lavGuide1, @NonNull LottieAnimationView lavGuide2,
      @NonNull SimpleDraweeView sdvGift, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvGo, @NonNull View vFakeBtn) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.ivAlert = ivAlert;
    this.ivClose = ivClose;
    this.lavGuide1 = lavGuide1;
    this.lavGuide2 = lavGuide2;
    this.sdvGift = sdvGift;
    this.tvCancel = tvCancel;
    this.tvGo = tvGo;
    this.vFakeBtn = vFakeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendGiftGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the inflater has no container to build the root's layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendGiftGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_send_gift_guide_dialog, parent, false);
    // parent must be non-null when attachToParent is true. The root is added here, after
    // inflation, so bind always receives the layout root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendGiftGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each null check breaks to the throw below with id still set to the
    // view that failed. For example, if tvCancel is absent, id equals R.id.tvCancel and the
    // message ends with that ID's full resource name.
    missingId: {
      id = R.id.flPlay;
      // findViewById searches the root and all of its descendants. If a view with this ID exists
      // but is of another class, the assignment throws ClassCastException instead of returning
      // null.
      FrameLayout flPlay = rootView.findViewById(id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lavGuide1;
      LottieAnimationView lavGuide1 = rootView.findViewById(id);
      if (lavGuide1 == null) {
        break missingId;
      }

      id = R.id.lavGuide2;
      LottieAnimationView lavGuide2 = rootView.findViewById(id);
      if (lavGuide2 == null) {
        break missingId;
      }

      id = R.id.sdvGift;
      SimpleDraweeView sdvGift = rootView.findViewById(id);
      if (sdvGift == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGo;
      RoundTextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.vFakeBtn;
      View vFakeBtn = rootView.findViewById(id);
      if (vFakeBtn == null) {
        break missingId;
      }

      // This cast is the only check on the root's type. A root that is not a ConstraintLayout
      // throws ClassCastException here, after all nine lookups have succeeded.
      return new LayoutSendGiftGuideDialogBinding((ConstraintLayout) rootView, flPlay, ivAlert,
          ivClose, lavGuide1, lavGuide2, sdvGift, tvCancel, tvGo, vFakeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
