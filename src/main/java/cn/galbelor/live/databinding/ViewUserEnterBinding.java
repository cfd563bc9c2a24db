/*
 * Binds six views of the view_user_enter layout, five SimpleDraweeViews and one TextView, under a
 * ConstraintLayout root. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates detached, adds the root to parent only on request, and hands the root
 * to bind. bind resolves each id in turn and either builds the holder or throws naming the first
 * missing id, so a returned binding has every field set.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewUserEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are public and final, so callers read the views directly and the references never
   * change after bind.
   */
  @NonNull
  public final SimpleDraweeView sdvAvatarFire;

  @NonNull
  public final SimpleDraweeView sdvBg;

  @NonNull
  public final SimpleDraweeView sdvEnterEffect;

  @NonNull
  public final SimpleDraweeView sdvUserAvatar;

  @NonNull
  public final SimpleDraweeView sdvUserLevel;

  @NonNull
  public final TextView tvUserEnter;

  private ViewUserEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvAvatarFire, @NonNull SimpleDraweeView sdvBg,
      @NonNull SimpleDraweeView sdvEnterEffect, @NonNull SimpleDraweeView sdvUserAvatar,
      @NonNull SimpleDraweeView sdvUserLevel, @NonNull TextView tvUserEnter) {
    this.rootView = rootView;
    this.sdvAvatarFire = sdvAvatarFire;
    this.sdvBg = sdvBg;
    this.sdvEnterEffect = sdvEnterEffect;
    this.sdvUserAvatar = sdvUserAvatar;
    this.sdvUserLevel = sdvUserLevel;
    this.tvUserEnter = tvUserEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so that inflate returns the layout's own root
    // rather than parent. bind needs that root for the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.view_user_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserEnterBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.sdv_avatar_fire;
      SimpleDraweeView sdvAvatarFire = rootView.findViewById(id);
      if (sdvAvatarFire == null) {
        break missingId;
      }

      id = R.id.sdv_bg;
      SimpleDraweeView sdvBg = rootView.findViewById(id);
      if (sdvBg == null) {
        break missingId;
      }

      id = R.id.sdv_enter_effect;
      SimpleDraweeView sdvEnterEffect = rootView.findViewById(id);
      if (sdvEnterEffect == null) {
        break missingId;
      }

      id = R.id.sdv_user_avatar;
      SimpleDraweeView sdvUserAvatar = rootView.findViewById(id);
      if (sdvUserAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_user_level;
      SimpleDraweeView sdvUserLevel = rootView.findViewById(id);
      if (sdvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_enter;
      TextView tvUserEnter = rootView.findViewById(id);
      if (tvUserEnter == null) {
        break missingId;
      }

      return new ViewUserEnterBinding((ConstraintLayout) rootView, sdvAvatarFire, sdvBg,
          sdvEnterEffect, sdvUserAvatar, sdvUserLevel, tvUserEnter);
    }
    // For example, if sdv_bg is present but sdv_enter_effect is absent, the constructor is never
    // reached and the message names sdv_enter_effect. The ids after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
