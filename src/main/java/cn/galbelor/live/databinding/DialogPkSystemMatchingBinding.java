/*
 * Binds the dialog_pk_system_matching layout, exposing its ten named views as final public fields,
 * among them a Lottie animation view and several image and text views. inflate builds the tree
 * without letting the inflater attach it, attaches it to the parent by hand if asked, then passes
 * it to bind. bind looks up the ten ids one after another and stops at the first that is absent,
 * throwing a NullPointerException with that id's resource name. getRoot returns the
 * ConstraintLayout passed in.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogPkSystemMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeavePkSystem;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBigPkIcon;

  @NonNull
  public final ImageView ivPkSystemBg;

  @NonNull
  public final ImageView ivTargetAvatar;

  @NonNull
  public final LottieAnimationView lavPkMatching;

  /**
   * Declared as ImageView, so any ImageView subclass under sdv_frame satisfies bind;
   * findViewById's generic result is cast to this type at the assignment.
   */
  @NonNull
  public final ImageView sdvFrame;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvMyUsername;

  @NonNull
  public final TextView tvTargetUsername;

  private DialogPkSystemMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeavePkSystem, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBigPkIcon, @NonNull ImageView ivPkSystemBg,
      @NonNull ImageView ivTargetAvatar, @NonNull LottieAnimationView lavPkMatching,
      @NonNull ImageView sdvFrame, @NonNull TextView tvCountdown, @NonNull TextView tvMyUsername,
      @NonNull TextView tvTargetUsername) {
    this.rootView = rootView;
    this.btnLeavePkSystem = btnLeavePkSystem;
    this.ivAvatar = ivAvatar;
    this.ivBigPkIcon = ivBigPkIcon;
    this.ivPkSystemBg = ivPkSystemBg;
    this.ivTargetAvatar = ivTargetAvatar;
    this.lavPkMatching = lavPkMatching;
    this.sdvFrame = sdvFrame;
    this.tvCountdown = tvCountdown;
    this.tvMyUsername = tvMyUsername;
    this.tvTargetUsername = tvTargetUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkSystemMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkSystemMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is this layout's root and
    // not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pk_system_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkSystemMatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_leave_pk_system;
      // If several views are missing, the earliest in this sequence is the one named. With
      // btn_leave_pk_system absent, no later lookup runs.
      TextView btnLeavePkSystem = rootView.findViewById(id);
      if (btnLeavePkSystem == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_big_pk_icon;
      ImageView ivBigPkIcon = rootView.findViewById(id);
      if (ivBigPkIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_system_bg;
      ImageView ivPkSystemBg = rootView.findViewById(id);
      if (ivPkSystemBg == null) {
        break missingId;
      }

      id = R.id.iv_target_avatar;
      ImageView ivTargetAvatar = rootView.findViewById(id);
      if (ivTargetAvatar == null) {
        break missingId;
      }

      id = R.id.lav_pk_matching;
      LottieAnimationView lavPkMatching = rootView.findViewById(id);
      if (lavPkMatching == null) {
        break missingId;
      }

      id = R.id.sdv_frame;
      ImageView sdvFrame = rootView.findViewById(id);
      if (sdvFrame == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_my_username;
      TextView tvMyUsername = rootView.findViewById(id);
      if (tvMyUsername == null) {
        break missingId;
      }

      id = R.id.tv_target_username;
      TextView tvTargetUsername = rootView.findViewById(id);
      if (tvTargetUsername == null) {
        break missingId;
      }

      return new DialogPkSystemMatchingBinding((ConstraintLayout) rootView, btnLeavePkSystem,
          ivAvatar, ivBigPkIcon, ivPkSystemBg, ivTargetAvatar, lavPkMatching, sdvFrame, tvCountdown,
          tvMyUsername, tvTargetUsername);
    }
    // Example: with the first nine views present and tv_target_username absent, id holds
    // R.id.tv_target_username, giving a message ending in id/tv_target_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
