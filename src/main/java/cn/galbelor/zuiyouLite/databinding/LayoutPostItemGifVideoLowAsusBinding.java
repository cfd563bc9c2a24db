/*
 * Wraps the gif-video post layout, whose root is a FrameLayout, and exposes seven typed child
 * views from it. inflate builds the tree and passes it to bind. bind resolves each child by id in
 * declared order and throws on the first one not found. Unlike the LinearLayout-rooted items in
 * this package, postViewHolderContainer and postViewHolderFrame are both found by id rather than
 * taken from the root.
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

import cn.jzvd.JZVideoSimplePlayer;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.RoundShadowLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutPostItemGifVideoLowAsusBinding implements ViewBinding {
  /**
   * The top of the tree. It is cast to FrameLayout in bind, so it can never be the same object as
   * the LinearLayout postViewHolderContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final AspectRatioFrameLayout postHolderGifContainer;

  /**
   * Typed as JZVideoSimplePlayer; bind finds it under the post_holder_gif_image id.
   */
  @NonNull
  public final JZVideoSimplePlayer postHolderGifImage;

  @NonNull
  public final RoundShadowLayout postHolderImageWrap;

  @NonNull
  public final WebImageView postHolderOneGifCover;

  @NonNull
  public final LinearLayout postViewHolderContainer;

  @NonNull
  public final FrameLayout postViewHolderFrame;

  private LayoutPostItemGifVideoLowAsusBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationExView likeAnimation,
      @NonNull AspectRatioFrameLayout postHolderGifContainer,
      @NonNull JZVideoSimplePlayer postHolderGifImage,
      @NonNull RoundShadowLayout postHolderImageWrap,
      @NonNull WebImageView postHolderOneGifCover, @NonNull LinearLayout postViewHolderContainer,
      @NonNull FrameLayout postViewHolderFrame) {
    this.rootView = rootView;
    this.likeAnimation = likeAnimation;
    this.postHolderGifContainer = postHolderGifContainer;
    this.postHolderGifImage = postHolderGifImage;
    this.postHolderImageWrap = postHolderImageWrap;
    this.postHolderOneGifCover = postHolderOneGifCover;
    this.postViewHolderContainer = postViewHolderContainer;
    this.postViewHolderFrame = postViewHolderFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemGifVideoLowAsusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemGifVideoLowAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_post_item_gif_video_low_asus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemGifVideoLowAsusBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id whose view was
    // missing.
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

      id = R.id.post_holder_gif_image;
      JZVideoSimplePlayer postHolderGifImage = rootView.findViewById(id);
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

      // These two containers must exist under the root with exactly these ids. Here they are
      // lookups, not the root cast used by the LinearLayout-rooted bindings.
      id = R.id.post_view_holder_container;
      LinearLayout postViewHolderContainer = rootView.findViewById(id);
      if (postViewHolderContainer == null) {
        break missingId;
      }

      id = R.id.post_view_holder_frame;
      FrameLayout postViewHolderFrame = rootView.findViewById(id);
      if (postViewHolderFrame == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A non-FrameLayout root that has
      // every child still reaches this cast and throws ClassCastException.
      return new LayoutPostItemGifVideoLowAsusBinding((FrameLayout) rootView, likeAnimation,
          postHolderGifContainer, postHolderGifImage, postHolderImageWrap, postHolderOneGifCover,
          postViewHolderContainer, postViewHolderFrame);
    }
    // Resolves the id left by the break into its full resource name, for example
    // package:id/post_view_holder_frame, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
