/*
 * Binds the normal post-item layout, a LinearLayout root holding a multi-image frame, two
 * resizable multi-draw image views, a like animation and a member view, to final fields. Callers
 * either use one of the two inflate overloads, which both end in bind, or call bind directly on a
 * view that already holds this layout. bind looks up each required child by id and throws if one
 * is absent, so a returned binding has every field set. The root is exposed twice, through getRoot
 * and as postViewHolderContainer.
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

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostMemberView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutPostItemNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMultiImg;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final ResizeMultiDrawView postHolderImageContent;

  @NonNull
  public final ResizeMultiDrawViewSmart postHolderImageSmart;

  /**
   * Same object as the root view; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout postViewHolderContainer;

  @NonNull
  public final PostMemberView postViewHolderMemberView;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private LayoutPostItemNormalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMultiImg, @NonNull LottieAnimationExView likeAnimation,
      @NonNull ResizeMultiDrawView postHolderImageContent,
      @NonNull ResizeMultiDrawViewSmart postHolderImageSmart,
      @NonNull LinearLayout postViewHolderContainer,
      @NonNull PostMemberView postViewHolderMemberView) {
    this.rootView = rootView;
    this.flMultiImg = flMultiImg;
    this.likeAnimation = likeAnimation;
    this.postHolderImageContent = postHolderImageContent;
    this.postHolderImageSmart = postHolderImageSmart;
    this.postViewHolderContainer = postViewHolderContainer;
    this.postViewHolderMemberView = postViewHolderMemberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to addView below; the one-argument overload passes a null parent and false.
    View root = inflater.inflate(R.layout.layout_post_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it, and id
    // always holds the id being looked up, so the message names the first missing view in this
    // order; for example, if fl_multi_img is found but like_animation is not, the error names
    // like_animation.
    missingId: {
      id = R.id.fl_multi_img;
      FrameLayout flMultiImg = ViewBindings.findChildViewById(rootView, id);
      if (flMultiImg == null) {
        break missingId;
      }

      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_image_content;
      ResizeMultiDrawView postHolderImageContent = ViewBindings.findChildViewById(rootView, id);
      if (postHolderImageContent == null) {
        break missingId;
      }

      id = R.id.post_holder_image_smart;
      ResizeMultiDrawViewSmart postHolderImageSmart = ViewBindings.findChildViewById(rootView, id);
      if (postHolderImageSmart == null) {
        break missingId;
      }

      // Casting the root itself; a root that is not a LinearLayout throws ClassCastException here,
      // before the member view lookup.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      id = R.id.post_view_holder_member_view;
      PostMemberView postViewHolderMemberView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderMemberView == null) {
        break missingId;
      }

      return new LayoutPostItemNormalBinding((LinearLayout) rootView, flMultiImg, likeAnimation,
          postHolderImageContent, postHolderImageSmart, postViewHolderContainer,
          postViewHolderMemberView);
    }
    // Only reached after a lookup returned null; the id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
