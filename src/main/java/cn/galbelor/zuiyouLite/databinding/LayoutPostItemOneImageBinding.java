/*
 * Binds the single-image post-item layout: a LinearLayout root with a like animation, gif,
 * long-picture and video marker icons, an aspect-ratio image container and its wrap, and two web
 * image views for the image and its cover. inflate builds the layout from its resource and hands
 * the result to bind, which can also be called on a view built elsewhere. bind runs eight id
 * lookups, then casts the root, then runs a ninth lookup for the member view. It either returns a
 * binding with every field non-null or throws naming the first id it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostMemberView;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutPostItemOneImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final ImageView postHolderGifIcon;

  @NonNull
  public final AspectRatioFrameLayout postHolderImageContainer;

  @NonNull
  public final LinearLayout postHolderImageWrap;

  @NonNull
  public final ImageView postHolderLongpicIcon;

  @NonNull
  public final WebImageView postHolderOneImage;

  @NonNull
  public final WebImageView postHolderOneImageCover;

  @NonNull
  public final ImageView postIsVideo;

  /**
   * Refers to the root view itself, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout postViewHolderContainer;

  @NonNull
  public final PostMemberView postViewHolderMemberView;

  /**
   * Private, so bind is the only way to build one and its null checks always run first.
   */
  private LayoutPostItemOneImageBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationExView likeAnimation, @NonNull ImageView postHolderGifIcon,
      @NonNull AspectRatioFrameLayout postHolderImageContainer,
      @NonNull LinearLayout postHolderImageWrap, @NonNull ImageView postHolderLongpicIcon,
      @NonNull WebImageView postHolderOneImage, @NonNull WebImageView postHolderOneImageCover,
      @NonNull ImageView postIsVideo, @NonNull LinearLayout postViewHolderContainer,
      @NonNull PostMemberView postViewHolderMemberView) {
    this.rootView = rootView;
    this.likeAnimation = likeAnimation;
    this.postHolderGifIcon = postHolderGifIcon;
    this.postHolderImageContainer = postHolderImageContainer;
    this.postHolderImageWrap = postHolderImageWrap;
    this.postHolderLongpicIcon = postHolderLongpicIcon;
    this.postHolderOneImage = postHolderOneImage;
    this.postHolderOneImageCover = postHolderOneImageCover;
    this.postIsVideo = postIsVideo;
    this.postViewHolderContainer = postViewHolderContainer;
    this.postViewHolderMemberView = postViewHolderMemberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemOneImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemOneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.layout_post_item_one_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemOneImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the error path: any null lookup breaks here, leaving id set to the id
    // that failed, so the code after the block can report it.
    missingId: {
      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_icon;
      ImageView postHolderGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (postHolderGifIcon == null) {
        break missingId;
      }

      id = R.id.post_holder_image_container;
      AspectRatioFrameLayout postHolderImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (postHolderImageContainer == null) {
        break missingId;
      }

      id = R.id.post_holder_image_wrap;
      LinearLayout postHolderImageWrap = ViewBindings.findChildViewById(rootView, id);
      if (postHolderImageWrap == null) {
        break missingId;
      }

      id = R.id.post_holder_longpic_icon;
      ImageView postHolderLongpicIcon = ViewBindings.findChildViewById(rootView, id);
      if (postHolderLongpicIcon == null) {
        break missingId;
      }

      id = R.id.post_holder_one_image;
      WebImageView postHolderOneImage = ViewBindings.findChildViewById(rootView, id);
      if (postHolderOneImage == null) {
        break missingId;
      }

      id = R.id.post_holder_one_image_cover;
      WebImageView postHolderOneImageCover = ViewBindings.findChildViewById(rootView, id);
      if (postHolderOneImageCover == null) {
        break missingId;
      }

      id = R.id.post_is_video;
      ImageView postIsVideo = ViewBindings.findChildViewById(rootView, id);
      if (postIsVideo == null) {
        break missingId;
      }

      // No id is assigned for this step because it is a cast, not a lookup; a non-LinearLayout
      // root fails with ClassCastException rather than the missing-view message.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      id = R.id.post_view_holder_member_view;
      PostMemberView postViewHolderMemberView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderMemberView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast again for the rootView parameter, giving the same
      // object as postViewHolderContainer.
      return new LayoutPostItemOneImageBinding((LinearLayout) rootView, likeAnimation, postHolderGifIcon, postHolderImageContainer, postHolderImageWrap, postHolderLongpicIcon, postHolderOneImage, postHolderOneImageCover, postIsVideo, postViewHolderContainer, postViewHolderMemberView);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
