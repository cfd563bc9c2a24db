/*
 * Wraps one inflated post-item layout and hands out typed references to its child views, so
 * callers read fields instead of searching the tree each time. Both inflate overloads end in bind.
 * bind looks up six children by id in a fixed order and stops at the first one it cannot find. The
 * root LinearLayout is used twice, as the value of getRoot and as postViewHolderContainer. Only
 * bind calls the private constructor, and every field is final, so a binding never changes after
 * it is built.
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
import cn.galbelor.zuiyouLite.widget.RoundShadowLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutPostItemGifLowAsusBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in postViewHolderContainer as well.
   */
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
  public final RoundShadowLayout postHolderImageWrap;

  @NonNull
  public final WebImageView postHolderOneGifCover;

  @NonNull
  public final LinearLayout postViewHolderContainer;

  /**
   * Private, so every instance has passed all of bind's null checks before it exists.
   */
  private LayoutPostItemGifLowAsusBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationExView likeAnimation,
      @NonNull AspectRatioFrameLayout postHolderGifContainer, @NonNull ImageView postHolderGifIcon,
      @NonNull SimpleDraweeView postHolderGifImage,
      @NonNull RoundShadowLayout postHolderImageWrap,
      @NonNull WebImageView postHolderOneGifCover, @NonNull LinearLayout postViewHolderContainer) {
    this.rootView = rootView;
    this.likeAnimation = likeAnimation;
    this.postHolderGifContainer = postHolderGifContainer;
    this.postHolderGifIcon = postHolderGifIcon;
    this.postHolderGifImage = postHolderGifImage;
    this.postHolderImageWrap = postHolderImageWrap;
    this.postHolderOneGifCover = postHolderOneGifCover;
    this.postViewHolderContainer = postViewHolderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemGifLowAsusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemGifLowAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done by hand on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_item_gif_low_asus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemGifLowAsusBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // first child not found. findViewById also matches the root view itself.
    missingId: {
      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = rootView.findViewById(id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_container;
      AspectRatioFrameLayout postHolderGifContainer = rootView.findViewById(id);
      if (postHolderGifContainer == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_icon;
      ImageView postHolderGifIcon = rootView.findViewById(id);
      if (postHolderGifIcon == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_image;
      SimpleDraweeView postHolderGifImage = rootView.findViewById(id);
      if (postHolderGifImage == null) {
        break missingId;
      }

      id = R.id.post_holder_image_wrap;
      RoundShadowLayout postHolderImageWrap = rootView.findViewById(id);
      if (postHolderImageWrap == null) {
        break missingId;
      }

      id = R.id.post_holder_one_gif_cover;
      WebImageView postHolderOneGifCover = rootView.findViewById(id);
      if (postHolderOneGifCover == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id. A root that is not a LinearLayout therefore
      // fails with ClassCastException, not with the missing-view message.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      return new LayoutPostItemGifLowAsusBinding((LinearLayout) rootView, likeAnimation,
          postHolderGifContainer, postHolderGifIcon, postHolderGifImage, postHolderImageWrap,
          postHolderOneGifCover, postViewHolderContainer);
    }
    // getResourceName returns the full name, for example package:id/like_animation when that child
    // is absent, and it ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
