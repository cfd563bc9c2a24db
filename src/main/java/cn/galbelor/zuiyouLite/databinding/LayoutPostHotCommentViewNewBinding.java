/*
 * Binds the fifteen required views of a hot-comment layout that is inflated directly into a
 * caller's parent. inflate attaches the layout's children to that parent and hands the parent to
 * bind, so the parent is the root and getRoot returns it. bind looks up each child by ID in a
 * fixed order and throws on the first absent one. Only when all fifteen exist is the holder built,
 * with every field non-null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewNineGrid;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickViewSimple;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeOnlyView;

import com.airbnb.lottie.LottieAnimationView;

import sg.selsavik.R;

public final class LayoutPostHotCommentViewNewBinding implements ViewBinding {
  /**
   * The caller's parent after inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ExpandableTextView commentContent;

  @NonNull
  public final AvatarView godCommentAvatar;

  @NonNull
  public final ImageView godCommentIcon;

  @NonNull
  public final AspectRatioFrameLayout hotCommentVideoContainer;

  @NonNull
  public final ImageView hotCommentVideoMask;

  @NonNull
  public final LottieAnimationView likeAnimation;

  /**
   * A ViewStub removes itself from its parent when inflated. This field keeps pointing at the
   * stub, and the view it produces comes from the stub's inflate return value.
   */
  @NonNull
  public final ViewStub likeAnimationGuideStub;

  @NonNull
  public final CommentLikeOnlyView likeView;

  @NonNull
  public final ImageView longPicIcon;

  /**
   * Both this grid and singleImage are required by bind, so the layout must contain both image
   * views at once.
   */
  @NonNull
  public final ResizeMultiDrawViewNineGrid multiImage;

  @NonNull
  public final NickViewSimple nick;

  @NonNull
  public final AppCompatImageView pictureItemIsVideo;

  @NonNull
  public final ConstraintLayout postHotCommentContent;

  @NonNull
  public final AppCompatTextView promptText;

  @NonNull
  public final WebImageView singleImage;

  private LayoutPostHotCommentViewNewBinding(@NonNull View rootView,
      @NonNull ExpandableTextView commentContent, @NonNull AvatarView godCommentAvatar,
      @NonNull ImageView godCommentIcon, @NonNull AspectRatioFrameLayout hotCommentVideoContainer,
      @NonNull ImageView hotCommentVideoMask, @NonNull LottieAnimationView likeAnimation,
      @NonNull ViewStub likeAnimationGuideStub, @NonNull CommentLikeOnlyView likeView,
      @NonNull ImageView longPicIcon, @NonNull ResizeMultiDrawViewNineGrid multiImage,
      @NonNull NickViewSimple nick, @NonNull AppCompatImageView pictureItemIsVideo,
      @NonNull ConstraintLayout postHotCommentContent, @NonNull AppCompatTextView promptText,
      @NonNull WebImageView singleImage) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.godCommentAvatar = godCommentAvatar;
    this.godCommentIcon = godCommentIcon;
    this.hotCommentVideoContainer = hotCommentVideoContainer;
    this.hotCommentVideoMask = hotCommentVideoMask;
    this.likeAnimation = likeAnimation;
    this.likeAnimationGuideStub = likeAnimationGuideStub;
    this.likeView = likeView;
    this.longPicIcon = longPicIcon;
    this.multiImage = multiImage;
    this.nick = nick;
    this.pictureItemIsVideo = pictureItemIsVideo;
    this.postHotCommentContent = postHotCommentContent;
    this.promptText = promptText;
    this.singleImage = singleImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostHotCommentViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check is what rejects a null
    // parent. It fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to the non-null parent. A second call on the
    // same parent adds another set, and each lookup then returns whichever match it finds first.
    inflater.inflate(R.layout.layout_post_hot_comment_view_new, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPostHotCommentViewNewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Check order decides the reported ID. With both comment_content and nick missing, the
      // message names comment_content.
      id = R.id.comment_content;
      ExpandableTextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.god_comment_avatar;
      AvatarView godCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (godCommentAvatar == null) {
        break missingId;
      }

      id = R.id.god_comment_icon;
      ImageView godCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (godCommentIcon == null) {
        break missingId;
      }

      id = R.id.hot_comment_video_container;
      AspectRatioFrameLayout hotCommentVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentVideoContainer == null) {
        break missingId;
      }

      id = R.id.hot_comment_video_mask;
      ImageView hotCommentVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentVideoMask == null) {
        break missingId;
      }

      id = R.id.like_animation;
      LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      // The stub is looked up like any other child, so bind needs the stub itself to still be in
      // the tree.
      id = R.id.like_animation_guide_stub;
      ViewStub likeAnimationGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimationGuideStub == null) {
        break missingId;
      }

      id = R.id.like_view;
      CommentLikeOnlyView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.long_pic_icon;
      ImageView longPicIcon = ViewBindings.findChildViewById(rootView, id);
      if (longPicIcon == null) {
        break missingId;
      }

      id = R.id.multi_image;
      ResizeMultiDrawViewNineGrid multiImage = ViewBindings.findChildViewById(rootView, id);
      if (multiImage == null) {
        break missingId;
      }

      id = R.id.nick;
      NickViewSimple nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.picture_item_is_video;
      AppCompatImageView pictureItemIsVideo = ViewBindings.findChildViewById(rootView, id);
      if (pictureItemIsVideo == null) {
        break missingId;
      }

      id = R.id.post_hot_comment_content;
      ConstraintLayout postHotCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (postHotCommentContent == null) {
        break missingId;
      }

      id = R.id.prompt_text;
      AppCompatTextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.single_image;
      WebImageView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      // No cast is made, so rootView stays a plain View of any type.
      return new LayoutPostHotCommentViewNewBinding(rootView, commentContent, godCommentAvatar,
          godCommentIcon, hotCommentVideoContainer, hotCommentVideoMask, likeAnimation,
          likeAnimationGuideStub, likeView, longPicIcon, multiImage, nick, pictureItemIsVideo,
          postHotCommentContent, promptText, singleImage);
    }
    // id still holds the last ID tried, which is the one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
