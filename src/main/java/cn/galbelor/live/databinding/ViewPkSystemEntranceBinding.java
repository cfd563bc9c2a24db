/*
 * Binds the PK entrance views, which the layout inflates straight into a caller-supplied parent,
 * so the binding has no root of its own: getRoot returns whatever view was bound. There is a
 * single inflate method, and it requires that parent. It adds the layout's views to the parent and
 * then runs bind on the parent itself. bind resolves eight children (two TextViews and six
 * ImageViews) in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Since rootView is never cast, any View type can be bound.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewPkSystemEntranceBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it is the parent passed to inflate, or any view
   * given to bind, not a root from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnJoinPkSystem;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBigPkIcon;

  @NonNull
  public final ImageView ivPkSystemBg;

  @NonNull
  public final ImageView ivTargetAvatar;

  /**
   * Declared and looked up as an ImageView despite its sdv prefix.
   */
  @NonNull
  public final ImageView sdvFrame;

  @NonNull
  public final TextView tvMyUsername;

  @NonNull
  public final TextView tvTargetUsername;

  private ViewPkSystemEntranceBinding(@NonNull View rootView, @NonNull TextView btnJoinPkSystem,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBigPkIcon, @NonNull ImageView ivPkSystemBg,
      @NonNull ImageView ivTargetAvatar, @NonNull ImageView sdvFrame,
      @NonNull TextView tvMyUsername, @NonNull TextView tvTargetUsername) {
    this.rootView = rootView;
    this.btnJoinPkSystem = btnJoinPkSystem;
    this.ivAvatar = ivAvatar;
    this.ivBigPkIcon = ivBigPkIcon;
    this.ivPkSystemBg = ivPkSystemBg;
    this.ivTargetAvatar = ivTargetAvatar;
    this.sdvFrame = sdvFrame;
    this.tvMyUsername = tvMyUsername;
    this.tvTargetUsername = tvTargetUsername;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkSystemEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails early with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the two-argument inflate adds the layout's views to
    // parent.
    inflater.inflate(R.layout.view_pk_system_entrance, parent);
    // bind searches the whole parent. If parent already holds views with these ids, findViewById
    // may return one of those instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewPkSystemEntranceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_join_pk_system;
      TextView btnJoinPkSystem = rootView.findViewById(id);
      if (btnJoinPkSystem == null) {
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

      id = R.id.sdv_frame;
      ImageView sdvFrame = rootView.findViewById(id);
      if (sdvFrame == null) {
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

      // No cast is needed because the field is a plain View, so the binding works whatever type
      // the bound view has.
      return new ViewPkSystemEntranceBinding(rootView, btnJoinPkSystem, ivAvatar, ivBigPkIcon,
          ivPkSystemBg, ivTargetAvatar, sdvFrame, tvMyUsername, tvTargetUsername);
    }
    // Example: if all views resolve except tv_target_username, id still holds
    // R.id.tv_target_username when the break reaches here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
