/*
 * Binds the single-image post layout and gives typed access to its image views, container,
 * long-picture icon and like animation. inflate creates the view tree and delegates to bind. bind
 * looks up six children by id in order and fails on the first one absent. The LinearLayout root is
 * then reused as postViewHolderContainer.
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

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutPostItemOneImageLowAsusBinding implements ViewBinding {
  /**
   * Same object as postViewHolderContainer; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final AspectRatioFrameLayout postHolderImageContainer;

  /**
   * Typed LinearLayout here, while LayoutPostItemGifLowAsusBinding binds the same
   * post_holder_image_wrap id as RoundShadowLayout, so its type depends on which layout was
   * inflated.
   */
  @NonNull
  public final LinearLayout postHolderImageWrap;

  @NonNull
  public final ImageView postHolderLongpicIcon;

  /**
   * postHolderOneImage and postHolderOneImageCover are separate WebImageViews under two distinct
   * ids.
   */
  @NonNull
  public final WebImageView postHolderOneImage;

  @NonNull
  public final WebImageView postHolderOneImageCover;

  @NonNull
  public final LinearLayout postViewHolderContainer;

  private LayoutPostItemOneImageLowAsusBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationExView likeAnimation,
      @NonNull AspectRatioFrameLayout postHolderImageContainer,
      @NonNull LinearLayout postHolderImageWrap, @NonNull ImageView postHolderLongpicIcon,
      @NonNull WebImageView postHolderOneImage, @NonNull WebImageView postHolderOneImageCover,
      @NonNull LinearLayout postViewHolderContainer) {
    this.rootView = rootView;
    this.likeAnimation = likeAnimation;
    this.postHolderImageContainer = postHolderImageContainer;
    this.postHolderImageWrap = postHolderImageWrap;
    this.postHolderLongpicIcon = postHolderLongpicIcon;
    this.postHolderOneImage = postHolderOneImage;
    this.postHolderOneImageCover = postHolderOneImageCover;
    this.postViewHolderContainer = postViewHolderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemOneImageLowAsusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemOneImageLowAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_item_one_image_low_asus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemOneImageLowAsusBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so a break leaves the id of the first child missing, in the
    // order they are listed here.
    missingId: {
      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = rootView.findViewById(id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_image_container;
      AspectRatioFrameLayout postHolderImageContainer = rootView.findViewById(id);
      if (postHolderImageContainer == null) {
        break missingId;
      }

      id = R.id.post_holder_image_wrap;
      LinearLayout postHolderImageWrap = rootView.findViewById(id);
      if (postHolderImageWrap == null) {
        break missingId;
      }

      id = R.id.post_holder_longpic_icon;
      ImageView postHolderLongpicIcon = rootView.findViewById(id);
      if (postHolderLongpicIcon == null) {
        break missingId;
      }

      id = R.id.post_holder_one_image;
      WebImageView postHolderOneImage = rootView.findViewById(id);
      if (postHolderOneImage == null) {
        break missingId;
      }

      id = R.id.post_holder_one_image_cover;
      WebImageView postHolderOneImageCover = rootView.findViewById(id);
      if (postHolderOneImageCover == null) {
        break missingId;
      }

      // The root is cast, so it needs no id; a non-LinearLayout root throws ClassCastException
      // instead of the missing-view error.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      return new LayoutPostItemOneImageLowAsusBinding((LinearLayout) rootView, likeAnimation,
          postHolderImageContainer, postHolderImageWrap, postHolderLongpicIcon, postHolderOneImage,
          postHolderOneImageCover, postViewHolderContainer);
    }
    // For example, a missing post_holder_longpic_icon yields a message ending with its full name,
    // such as package:id/post_holder_longpic_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
