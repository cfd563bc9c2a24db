/*
 * Binds the layout_post_item_gif_video view tree, which resembles the GIF item layout but has no
 * GIF icon and holds a JZVideoSimplePlayer under the post_holder_gif_image ID. Both inflate
 * overloads pass the new tree to bind, which resolves seven required descendants in a fixed order
 * and takes the LinearLayout root as the container. The binding is built only after all lookups
 * succeed. A missing view stops bind with a NullPointerException naming the ID that failed.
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

import cn.jzvd.JZVideoSimplePlayer;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostMemberView;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.RoundShadowLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutPostItemGifVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final AspectRatioFrameLayout postHolderGifContainer;

  /**
   * Although the name says image, this holds a JZVideoSimplePlayer; a view of another class under
   * post_holder_gif_image throws ClassCastException during bind.
   */
  @NonNull
  public final JZVideoSimplePlayer postHolderGifImage;

  @NonNull
  public final ImageView postHolderGifMask;

  @NonNull
  public final RoundShadowLayout postHolderImageWrap;

  @NonNull
  public final WebImageView postHolderOneGifCover;

  /**
   * Alias for the root LinearLayout; getRoot() returns the same object.
   */
  @NonNull
  public final LinearLayout postViewHolderContainer;

  @NonNull
  public final PostMemberView postViewHolderMemberView;

  /**
   * Private, so instances come only from bind with all fields resolved.
   */
  private LayoutPostItemGifVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationExView likeAnimation,
      @NonNull AspectRatioFrameLayout postHolderGifContainer,
      @NonNull JZVideoSimplePlayer postHolderGifImage, @NonNull ImageView postHolderGifMask,
      @NonNull RoundShadowLayout postHolderImageWrap,
      @NonNull WebImageView postHolderOneGifCover,
      @NonNull LinearLayout postViewHolderContainer,
      @NonNull PostMemberView postViewHolderMemberView) {
    this.rootView = rootView;
    this.likeAnimation = likeAnimation;
    this.postHolderGifContainer = postHolderGifContainer;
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
  public static LayoutPostItemGifVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemGifVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root matching layout params; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_item_gif_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemGifVideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID sought, and the code after the block
    // turns it into the error. With the mask and the cover both absent, the mask is checked first,
    // so its ID is the one reported.
    missingId: {
      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_container;
      AspectRatioFrameLayout postHolderGifContainer = ViewBindings.findChildViewById(rootView, id);
      if (postHolderGifContainer == null) {
        break missingId;
      }

      id = R.id.post_holder_gif_image;
      JZVideoSimplePlayer postHolderGifImage = ViewBindings.findChildViewById(rootView, id);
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

      // Cast from the root, not looked up, since lookups only search beneath the root; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      id = R.id.post_view_holder_member_view;
      PostMemberView postViewHolderMemberView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderMemberView == null) {
        break missingId;
      }

      return new LayoutPostItemGifVideoBinding((LinearLayout) rootView, likeAnimation,
          postHolderGifContainer, postHolderGifImage, postHolderGifMask, postHolderImageWrap,
          postHolderOneGifCover, postViewHolderContainer, postViewHolderMemberView);
    }
    // Runs only after a break; id holds the failed lookup's resource, which getResourceName
    // renders as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
