/*
 * Binds the item_list_profile layout: a ConstraintLayout root with nine required children. These
 * are four ImageViews, a LottieAnimationView, a nested ConstraintLayout, a LiveMedalViewGroup, a
 * CircleImageView and a MediumBoldTextView. The inflate overloads create the layout detached,
 * optionally add it to a parent and pass it to bind. bind resolves every child by ID and builds
 * the binding only when all nine are present.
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
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemListProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivManagerBadge;

  @NonNull
  public final LottieAnimationView lavAvatarCircle;

  @NonNull
  public final ConstraintLayout llIcons;

  @NonNull
  public final LiveMedalViewGroup llMedalContainer;

  /**
   * This field is a CircleImageView, and sdvUserLevel below is a plain ImageView, so only methods
   * of those types are available on them, not those of SimpleDraweeView.
   */
  @NonNull
  public final CircleImageView sdvAvatar;

  @NonNull
  public final ImageView sdvUserLevel;

  @NonNull
  public final MediumBoldTextView tvNickname;

  private ItemListProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarBorder, @NonNull ImageView ivGender,
      @NonNull ImageView ivManagerBadge, @NonNull LottieAnimationView lavAvatarCircle,
      @NonNull ConstraintLayout llIcons, @NonNull LiveMedalViewGroup llMedalContainer,
      @NonNull CircleImageView sdvAvatar, @NonNull ImageView sdvUserLevel,
      @NonNull MediumBoldTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivGender = ivGender;
    this.ivManagerBadge = ivManagerBadge;
    this.lavAvatarCircle = lavAvatarCircle;
    this.llIcons = llIcons;
    this.llMedalContainer = llMedalContainer;
    this.sdvAvatar = sdvAvatar;
    this.sdvUserLevel = sdvUserLevel;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflater has no parent from which to
    // build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the parent must then be non-null
    // and receives the root through addView.
    View root = inflater.inflate(R.layout.item_list_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each search so the failure path can
    // turn it into a resource name. For example, if only ll_icons is missing, the message names
    // ll_icons.
    missingId: {
      id = R.id.iv_avatar_border;
      ImageView ivAvatarBorder = rootView.findViewById(id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_manager_badge;
      ImageView ivManagerBadge = rootView.findViewById(id);
      if (ivManagerBadge == null) {
        break missingId;
      }

      id = R.id.lav_avatar_circle;
      LottieAnimationView lavAvatarCircle = rootView.findViewById(id);
      if (lavAvatarCircle == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      ConstraintLayout llIcons = rootView.findViewById(id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.ll_medal_container;
      LiveMedalViewGroup llMedalContainer = rootView.findViewById(id);
      if (llMedalContainer == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      CircleImageView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_user_level;
      ImageView sdvUserLevel = rootView.findViewById(id);
      if (sdvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      MediumBoldTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all children have been found.
      return new ItemListProfileBinding((ConstraintLayout) rootView, ivAvatarBorder, ivGender,
          ivManagerBadge, lavAvatarCircle, llIcons, llMedalContainer, sdvAvatar, sdvUserLevel,
          tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
