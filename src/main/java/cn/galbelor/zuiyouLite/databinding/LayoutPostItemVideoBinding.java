/*
 * Binds the video post-item layout: a LinearLayout root with a voter view, a like animation, an
 * aspect-ratio video container, a mask image, a video player from the jzvd library, a member view
 * and a view-count text. inflate builds the layout from its resource and hands it to bind, which
 * also accepts a view built elsewhere. bind runs five id lookups, casts the root to fill
 * postViewHolderContainer, then runs two more lookups. It returns a binding only when all seven
 * lookups succeed, and otherwise throws naming the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;
import cn.galbelor.zuiyouLite.ui.postlist.view.FunnyVoterView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostMemberView;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutPostItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunnyVoterView funnyVoterView;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final AspectRatioFrameLayout postHolderVideoContainer;

  @NonNull
  public final ImageView postHolderVideoMask;

  @NonNull
  public final JZVideoPlayerStandard postHolderVideoPlayer;

  /**
   * Same object as rootView; both names point at the root LinearLayout.
   */
  @NonNull
  public final LinearLayout postViewHolderContainer;

  @NonNull
  public final PostMemberView postViewHolderMemberView;

  @NonNull
  public final TextView viewCounts;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private LayoutPostItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FunnyVoterView funnyVoterView, @NonNull LottieAnimationExView likeAnimation,
      @NonNull AspectRatioFrameLayout postHolderVideoContainer,
      @NonNull ImageView postHolderVideoMask,
      @NonNull JZVideoPlayerStandard postHolderVideoPlayer,
      @NonNull LinearLayout postViewHolderContainer,
      @NonNull PostMemberView postViewHolderMemberView, @NonNull TextView viewCounts) {
    this.rootView = rootView;
    this.funnyVoterView = funnyVoterView;
    this.likeAnimation = likeAnimation;
    this.postHolderVideoContainer = postHolderVideoContainer;
    this.postHolderVideoMask = postHolderVideoMask;
    this.postHolderVideoPlayer = postHolderVideoPlayer;
    this.postViewHolderContainer = postViewHolderContainer;
    this.postViewHolderMemberView = postViewHolderMemberView;
    this.viewCounts = viewCounts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses the parent for layout params; the
    // explicit addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.layout_post_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one sets id first, so a break leaves id naming the
    // failed view; for example, if the player is found but the member view is not, the message
    // names post_view_holder_member_view.
    missingId: {
      id = R.id.funny_voter_view;
      FunnyVoterView funnyVoterView = ViewBindings.findChildViewById(rootView, id);
      if (funnyVoterView == null) {
        break missingId;
      }

      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_video_container;
      AspectRatioFrameLayout postHolderVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (postHolderVideoContainer == null) {
        break missingId;
      }

      id = R.id.post_holder_video_mask;
      ImageView postHolderVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (postHolderVideoMask == null) {
        break missingId;
      }

      id = R.id.post_holder_video_player;
      JZVideoPlayerStandard postHolderVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (postHolderVideoPlayer == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so id still holds post_holder_video_player; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      id = R.id.post_view_holder_member_view;
      PostMemberView postViewHolderMemberView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderMemberView == null) {
        break missingId;
      }

      id = R.id.view_counts;
      TextView viewCounts = ViewBindings.findChildViewById(rootView, id);
      if (viewCounts == null) {
        break missingId;
      }

      // All seven lookups returned views, so every field of the new binding is non-null.
      return new LayoutPostItemVideoBinding((LinearLayout) rootView, funnyVoterView, likeAnimation,
          postHolderVideoContainer, postHolderVideoMask, postHolderVideoPlayer,
          postViewHolderContainer, postViewHolderMemberView, viewCounts);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
