/*
 * Binds the layout_post_operate_view_t layout, a LinearLayout row of like, dislike, comment, share
 * and download controls, to sixteen typed fields. Either inflate overload builds the tree and
 * passes it to bind. bind looks up fifteen children by id in a fixed order, takes the root itself
 * as the container, and passes everything to the private constructor. The first child that cannot
 * be found stops binding with a NullPointerException naming its id, so any binding that is
 * returned has every field set and the fields never change afterwards.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.LikeImageView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInFeed;

import sg.selsavik.R;

public final class LayoutPostOperateViewTBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView commentHintTip;

  @NonNull
  public final TextView likeDownText;

  @NonNull
  public final AppCompatImageView operateCommentIcon;

  @NonNull
  public final LinearLayout operateDislikeClick;

  /**
   * Held as a LikeImageView, the same class as operateLikeIcon; the two are told apart only by
   * their ids.
   */
  @NonNull
  public final LikeImageView operateDislikeIcon;

  /**
   * Typed as the in-feed download progress view, so the child under operate_download must be that
   * class or a subclass.
   */
  @NonNull
  public final PostDownloadBtnProgressViewInFeed operateDownload;

  @NonNull
  public final LinearLayout operateLikeClick;

  @NonNull
  public final LikeImageView operateLikeIcon;

  @NonNull
  public final AppCompatTextView operateLikeText;

  @NonNull
  public final LinearLayout operateReviewClick;

  @NonNull
  public final AppCompatTextView operateReviewText;

  @NonNull
  public final LinearLayout operateShareClick;

  @NonNull
  public final AppCompatTextView operateShareCountText;

  @NonNull
  public final View operateShareDivide;

  @NonNull
  public final LinearLayout postOperateContainer;

  @NonNull
  public final AppCompatImageView shareIcon;

  /**
   * Several parameters share a type, such as four LinearLayouts and three AppCompatTextViews.
   * Swapping two of them in bind's call would still compile but bind the wrong views, so the
   * argument order must match this list.
   */
  private LayoutPostOperateViewTBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView commentHintTip, @NonNull TextView likeDownText,
      @NonNull AppCompatImageView operateCommentIcon, @NonNull LinearLayout operateDislikeClick,
      @NonNull LikeImageView operateDislikeIcon,
      @NonNull PostDownloadBtnProgressViewInFeed operateDownload,
      @NonNull LinearLayout operateLikeClick, @NonNull LikeImageView operateLikeIcon,
      @NonNull AppCompatTextView operateLikeText, @NonNull LinearLayout operateReviewClick,
      @NonNull AppCompatTextView operateReviewText, @NonNull LinearLayout operateShareClick,
      @NonNull AppCompatTextView operateShareCountText, @NonNull View operateShareDivide,
      @NonNull LinearLayout postOperateContainer, @NonNull AppCompatImageView shareIcon) {
    this.rootView = rootView;
    this.commentHintTip = commentHintTip;
    this.likeDownText = likeDownText;
    this.operateCommentIcon = operateCommentIcon;
    this.operateDislikeClick = operateDislikeClick;
    this.operateDislikeIcon = operateDislikeIcon;
    this.operateDownload = operateDownload;
    this.operateLikeClick = operateLikeClick;
    this.operateLikeIcon = operateLikeIcon;
    this.operateLikeText = operateLikeText;
    this.operateReviewClick = operateReviewClick;
    this.operateReviewText = operateReviewText;
    this.operateShareClick = operateShareClick;
    this.operateShareCountText = operateShareCountText;
    this.operateShareDivide = operateShareDivide;
    this.postOperateContainer = postOperateContainer;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostOperateViewTBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give the root no parent layout params and leave it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostOperateViewTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce layout params for the root. Attaching is done
    // separately, so attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_post_operate_view_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostOperateViewTBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name. Each one sets id first, so a break leaves id
    // on the child that was not found. Only that first missing child is reported, even if later
    // ones are missing too.
    missingId: {
      id = R.id.comment_hint_tip;
      AppCompatImageView commentHintTip = ViewBindings.findChildViewById(rootView, id);
      if (commentHintTip == null) {
        break missingId;
      }

      id = R.id.like_down_text;
      // The result type is taken from the assignment, so a view with this id but of another class
      // throws ClassCastException here rather than NullPointerException.
      TextView likeDownText = ViewBindings.findChildViewById(rootView, id);
      if (likeDownText == null) {
        break missingId;
      }

      id = R.id.operate_comment_icon;
      AppCompatImageView operateCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateCommentIcon == null) {
        break missingId;
      }

      id = R.id.operate_dislike_click;
      LinearLayout operateDislikeClick = ViewBindings.findChildViewById(rootView, id);
      if (operateDislikeClick == null) {
        break missingId;
      }

      id = R.id.operate_dislike_icon;
      LikeImageView operateDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateDislikeIcon == null) {
        break missingId;
      }

      id = R.id.operate_download;
      PostDownloadBtnProgressViewInFeed operateDownload = ViewBindings.findChildViewById(rootView, id);
      if (operateDownload == null) {
        break missingId;
      }

      id = R.id.operate_like_click;
      LinearLayout operateLikeClick = ViewBindings.findChildViewById(rootView, id);
      if (operateLikeClick == null) {
        break missingId;
      }

      id = R.id.operate_like_icon;
      LikeImageView operateLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateLikeIcon == null) {
        break missingId;
      }

      id = R.id.operate_like_text;
      AppCompatTextView operateLikeText = ViewBindings.findChildViewById(rootView, id);
      if (operateLikeText == null) {
        break missingId;
      }

      id = R.id.operate_review_click;
      LinearLayout operateReviewClick = ViewBindings.findChildViewById(rootView, id);
      if (operateReviewClick == null) {
        break missingId;
      }

      id = R.id.operate_review_text;
      AppCompatTextView operateReviewText = ViewBindings.findChildViewById(rootView, id);
      if (operateReviewText == null) {
        break missingId;
      }

      id = R.id.operate_share_click;
      LinearLayout operateShareClick = ViewBindings.findChildViewById(rootView, id);
      if (operateShareClick == null) {
        break missingId;
      }

      id = R.id.operate_share_count_text;
      AppCompatTextView operateShareCountText = ViewBindings.findChildViewById(rootView, id);
      if (operateShareCountText == null) {
        break missingId;
      }

      id = R.id.operate_share_divide;
      View operateShareDivide = ViewBindings.findChildViewById(rootView, id);
      if (operateShareDivide == null) {
        break missingId;
      }

      // Sits in the alphabetical position of post_operate_container but is the root cast, not a
      // lookup. A root that is not a LinearLayout fails here before share_icon is checked.
      LinearLayout postOperateContainer = (LinearLayout) rootView;

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter list one for one; rootView and
      // postOperateContainer receive the same object.
      return new LayoutPostOperateViewTBinding((LinearLayout) rootView, commentHintTip, likeDownText,
          operateCommentIcon, operateDislikeClick, operateDislikeIcon, operateDownload,
          operateLikeClick, operateLikeIcon, operateLikeText, operateReviewClick, operateReviewText,
          operateShareClick, operateShareCountText, operateShareDivide, postOperateContainer,
          shareIcon);
    }
    // Converts the int id into its resource name for the error, for example the
    // operate_share_divide entry when that divider is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
