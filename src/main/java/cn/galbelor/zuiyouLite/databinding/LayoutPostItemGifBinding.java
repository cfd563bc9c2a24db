/*
 * Binds the layout_post_item_gif view tree: a LinearLayout root and eight required descendants,
 * namely a like animation, an aspect-ratio container, a GIF icon, image, mask and cover, an image
 * wrap and a member view. Both inflate overloads end in bind, which resolves each descendant by ID
 * in a fixed order. It constructs the binding only once every lookup has succeeded. If one is
 * absent, bind stops at that lookup and throws a NullPointerException naming its resource ID.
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
import cn.galbelor.zuiyouLite.widget.RoundShadowLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutPostItemGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final AspectRatioFrameLayout postHolderGifContainer;

  @NonNull
  public final ImageView postHolderGifIcon;

  @NonNull
  public final SimpleDraweeView postHolderGifImage;

  @NonNull
  public final ImageView postHolderGifMask;

  @NonNull
  public final RoundShadowLayout postHolderImageWrap;

  @NonNull
  public final WebImageView postHolderOneGifCover;

  /**
   * Alias for the root LinearLayout, not a separate child; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout postViewHolderContainer;

  @NonNull
  public final PostMemberView postViewHolderMemberView;

  /**
   * Private, so each instance comes from bind with every field already resolved and non-null.
   */
  private LayoutPostItemGifBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationExView likeAnimation,
      @NonNull AspectRatioFrameLayout postHolderGifContainer, @NonNull ImageView postHolderGifIcon,
      @NonNull SimpleDraweeView postHolderGifImage, @NonNull ImageView postHolderGifMask,
      @NonNull RoundShadowLayout postHolderImageWrap,
      @NonNull WebImageView postHolderOneGifCover,
      @NonNull LinearLayout postViewHolderContainer,
      @NonNull PostMemberView postViewHolderMemberView) {
    this.rootView = rootView;
    this.likeAnimation = likeAnimation;
    this.postHolderGifContainer = postHolderGifContainer;
    this.postHolderGifIcon = postHolderGifIcon;
    this.postHolderGifImage = postHolderGifImage;
    this.postHolderGifMask = postHolderGifMask;
    this.postHolderImageWrap = postHolderImageWrap;
    this.postHolderOneGifCover = postHolderOneGifCover;
    this.postViewHolderContainer = postViewHolderContainer;
    this.postViewHolderMemberView = postViewHolderMemberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_post_item_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemGifBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the ID being sought. Lookups run
    // top to bottom. If post_holder_gif_icon and post_holder_gif_mask are both absent, bind stops
    // at the icon lookup, so the exception names post_holder_gif_icon, not the mask.
    missingId: {
      id = R.id.like_animation;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this ID throws ClassCastException, not the missing-view error.
      LottieAnimationExView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_container;
      AspectRatioFrameLayout postHolderGifContainer = ViewBindings.findChildViewById(rootView, id);
      if (postHolderGifContainer == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_icon;
      ImageView postHolderGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (postHolderGifIcon == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_image;
      SimpleDraweeView postHolderGifImage = ViewBindings.findChildViewById(rootView, id);
      if (postHolderGifImage == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_mask;
      ImageView postHolderGifMask = ViewBindings.findChildViewById(rootView, id);
      if (postHolderGifMask == null) {
        break missingId;
      }

      id = R.id.post_holder_image_wrap;
      RoundShadowLayout postHolderImageWrap = ViewBindings.findChildViewById(rootView, id);
      if (postHolderImageWrap == null) {
        break missingId;
      }

      id = R.id.post_holder_one_gif_cover;
      WebImageView postHolderOneGifCover = ViewBindings.findChildViewById(rootView, id);
      if (postHolderOneGifCover == null) {
        break missingId;
      }

      // Taken from the root by cast instead of lookup, because the lookup searches only below the
      // root; a non-LinearLayout root throws ClassCastException here.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      id = R.id.post_view_holder_member_view;
      PostMemberView postViewHolderMemberView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderMemberView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as postViewHolderContainer, so both fields hold
      // one view.
      return new LayoutPostItemGifBinding((LinearLayout) rootView, likeAnimation,
          postHolderGifContainer, postHolderGifIcon, postHolderGifImage, postHolderGifMask,
          postHolderImageWrap, postHolderOneGifCover, postViewHolderContainer,
          postViewHolderMemberView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
