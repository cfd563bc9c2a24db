/*
 * Binds the layout_post_operate_view_t_min layout to the same sixteen field names and types that
 * the layout_post_operate_view_t binding uses: like, dislike, comment, share and download controls
 * inside a LinearLayout root. inflate builds the view tree and always ends in bind. bind resolves
 * fifteen children by id, uses the root as the container, and builds the instance through the
 * private constructor. Any child that is not found stops binding with a NullPointerException that
 * names it, so a binding is only ever returned when all its fields are set.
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

public final class LayoutPostOperateViewTMinBinding implements ViewBinding {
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
   * Same LikeImageView class as operateLikeIcon; only the id lookup separates them.
   */
  @NonNull
  public final LikeImageView operateDislikeIcon;

  /**
   * The child under operate_download must be a PostDownloadBtnProgressViewInFeed, or the
   * assignment in bind fails with ClassCastException.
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
   * Parameter types repeat, with four LinearLayouts and three AppCompatTextViews. A reordered call
   * in bind would compile yet wire views to the wrong fields, so the two lists must stay aligned.
   */
  private LayoutPostOperateViewTMinBinding(@NonNull LinearLayout rootView,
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
  public static LayoutPostOperateViewTMinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostOperateViewTMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView runs afterwards when attachToParent is true,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_operate_view_t_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostOperateViewTMinBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so id names the failing child
    // after the block. Lookups go alphabetically by id name, and only the first missing child is
    // reported.
    missingId: {
      id = R.id.comment_hint_tip;
      AppCompatImageView commentHintTip = ViewBindings.findChildViewById(rootView, id);
      if (commentHintTip == null) {
        break missingId;
      }

      id = R.id.like_down_text;
      // The generic lookup is typed by this assignment, so a view with this id but another class
      // throws ClassCastException instead of reaching the missing-id path.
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

      // The root itself, cast in the alphabetical slot of post_operate_container. A
      // non-LinearLayout root throws here, before the share_icon lookup runs.
      LinearLayout postOperateContainer = (LinearLayout) rootView;

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // Arguments go in constructor order; the same root object is passed as both rootView and
      // postOperateContainer.
      return new LayoutPostOperateViewTMinBinding((LinearLayout) rootView, commentHintTip,
          likeDownText, operateCommentIcon, operateDislikeClick, operateDislikeIcon, operateDownload,
          operateLikeClick, operateLikeIcon, operateLikeText, operateReviewClick, operateReviewText,
          operateShareClick, operateShareCountText, operateShareDivide, postOperateContainer,
          shareIcon);
    }
    // For example, an absent share_icon leaves id at R.id.share_icon, and its resource name ends
    // up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
