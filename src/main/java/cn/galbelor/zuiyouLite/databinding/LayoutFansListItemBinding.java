/*
 * Binds a fans-list row from layout_fans_list_item: an avatar inside its own FrameLayout, a
 * nickname view, a follow button, a LottieAnimationExView and a second FrameLayout. Construction
 * always passes through bind, whether the caller starts from inflate or from an existing view.
 * bind resolves six ids in a fixed order and returns a binding only when every one of them is
 * present, so code holding an instance can use each field without null checks.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutFansListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView fansItemAvatar;

  @NonNull
  public final FrameLayout fansItemAvatarLayout;

  @NonNull
  public final NickView fansItemName;

  @NonNull
  public final FollowButton follow;

  @NonNull
  public final LottieAnimationExView liveColumnAnim;

  @NonNull
  public final FrameLayout livePostLayout;

  private LayoutFansListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView fansItemAvatar, @NonNull FrameLayout fansItemAvatarLayout,
      @NonNull NickView fansItemName, @NonNull FollowButton follow,
      @NonNull LottieAnimationExView liveColumnAnim, @NonNull FrameLayout livePostLayout) {
    this.rootView = rootView;
    this.fansItemAvatar = fansItemAvatar;
    this.fansItemAvatarLayout = fansItemAvatarLayout;
    this.fansItemName = fansItemName;
    this.follow = follow;
    this.liveColumnAnim = liveColumnAnim;
    this.livePostLayout = livePostLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root parent-derived layout params without
    // attaching it. addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fans_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so a break carries the id of the first view not found. For
    // example, the id is R.id.follow when the avatar, its layout and the name resolve but the
    // follow button does not.
    missingId: {
      id = R.id.fans_item_avatar;
      AvatarView fansItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fansItemAvatar == null) {
        break missingId;
      }

      id = R.id.fans_item_avatar_layout;
      FrameLayout fansItemAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansItemAvatarLayout == null) {
        break missingId;
      }

      id = R.id.fans_item_name;
      NickView fansItemName = ViewBindings.findChildViewById(rootView, id);
      if (fansItemName == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.live_column_anim;
      // As with every lookup here, the result is cast to the declared type, so a view of another
      // class under live_column_anim throws ClassCastException instead of the missing-view error.
      LottieAnimationExView liveColumnAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveColumnAnim == null) {
        break missingId;
      }

      id = R.id.live_post_layout;
      FrameLayout livePostLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePostLayout == null) {
        break missingId;
      }

      return new LayoutFansListItemBinding((LinearLayout) rootView, fansItemAvatar,
          fansItemAvatarLayout, fansItemName, follow, liveColumnAnim, livePostLayout);
    }
    // Only the failure path gets here. The message is the fixed prefix joined with the name
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
