/*
 * Gives typed access to the PK invitation layout: a close ImageView, a join TextView, a
 * target-avatar ImageView, a countdown TextView and a tips TextView, under a ConstraintLayout
 * root. inflate loads the layout without attaching it, optionally adds it to a parent, and passes
 * the new root to bind. bind resolves the five children in order before constructing the binding,
 * so every field is non-null. A missing view aborts with a NullPointerException naming its id.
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

public final class ViewPkSystemInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnJoinPkSystem;

  @NonNull
  public final ImageView ivTargetAvatar;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPkSystemTips;

  private ViewPkSystemInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnJoinPkSystem,
      @NonNull ImageView ivTargetAvatar, @NonNull TextView tvCountdown,
      @NonNull TextView tvPkSystemTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnJoinPkSystem = btnJoinPkSystem;
    this.ivTargetAvatar = ivTargetAvatar;
    this.tvCountdown = tvCountdown;
    this.tvPkSystemTips = tvPkSystemTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkSystemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkSystemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent, which bind needs for
    // its ConstraintLayout cast; attachment happens separately just below.
    View root = inflater.inflate(R.layout.view_pk_system_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkSystemInvitationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_join_pk_system;
      TextView btnJoinPkSystem = rootView.findViewById(id);
      if (btnJoinPkSystem == null) {
        break missingId;
      }

      id = R.id.iv_target_avatar;
      ImageView ivTargetAvatar = rootView.findViewById(id);
      if (ivTargetAvatar == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_pk_system_tips;
      TextView tvPkSystemTips = rootView.findViewById(id);
      if (tvPkSystemTips == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ViewPkSystemInvitationBinding((ConstraintLayout) rootView, btnClose,
          btnJoinPkSystem, ivTargetAvatar, tvCountdown, tvPkSystemTips);
    }
    // Example: if btn_close and btn_join_pk_system are found but iv_target_avatar is not, id
    // equals R.id.iv_target_avatar here. The later lookups never run, and the message names only
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
