/*
 * Binds the views of the layout_post_operate_view_a_min layout to typed, final public fields:
 * like, dislike, comment, share, download and a comment hint image. The static bind looks up
 * fifteen ids under a given view, in a fixed order, and builds the object only when each one is
 * present. Otherwise it throws an exception that names the first id missing. inflate adds the
 * layout to a parent and then binds that parent, so the parent becomes the binding's root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInFeed;

import sg.selsavik.R;
public final class LayoutPostOperateViewAMinBinding implements ViewBinding {
  /**
   * Whichever view bind was called on; after inflate, this is the parent passed in, not a view
   * inflated here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView commentHintTip;

  @NonNull
  public final TextView likeDownText;

  @NonNull
  public final AppCompatImageView operateCommentIcon;

  @NonNull
  public final LinearLayout operateDislikeClick;

  @NonNull
  public final AppCompatImageView operateDislikeIcon;

  @NonNull
  public final AppCompatTextView operateDislikeText;

  /**
   * Typed as PostDownloadBtnProgressViewInFeed, so the view under operate_download in this layout
   * must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final PostDownloadBtnProgressViewInFeed operateDownload;

  @NonNull
  public final LinearLayout operateLikeClick;

  @NonNull
  public final AppCompatImageView operateLikeIcon;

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
  public final AppCompatImageView shareIcon;

  /**
   * Only bind calls this, and only after each lookup has returned a view, so every field ends up
   * non-null.
   */
  private LayoutPostOperateViewAMinBinding(@NonNull View rootView,
      @NonNull AppCompatImageView commentHintTip, @NonNull TextView likeDownText,
      @NonNull AppCompatImageView operateCommentIcon, @NonNull LinearLayout operateDislikeClick,
      @NonNull AppCompatImageView operateDislikeIcon, @NonNull AppCompatTextView operateDislikeText,
      @NonNull PostDownloadBtnProgressViewInFeed operateDownload,
      @NonNull LinearLayout operateLikeClick, @NonNull AppCompatImageView operateLikeIcon,
      @NonNull AppCompatTextView operateLikeText, @NonNull LinearLayout operateReviewClick,
      @NonNull AppCompatTextView operateReviewText, @NonNull LinearLayout operateShareClick,
      @NonNull AppCompatTextView operateShareCountText, @NonNull AppCompatImageView shareIcon) {
    this.rootView = rootView;
    this.commentHintTip = commentHintTip;
    this.likeDownText = likeDownText;
    this.operateCommentIcon = operateCommentIcon;
    this.operateDislikeClick = operateDislikeClick;
    this.operateDislikeIcon = operateDislikeIcon;
    this.operateDislikeText = operateDislikeText;
    this.operateDownload = operateDownload;
    this.operateLikeClick = operateLikeClick;
    this.operateLikeIcon = operateLikeIcon;
    this.operateLikeText = operateLikeText;
    this.operateReviewClick = operateReviewClick;
    this.operateReviewText = operateReviewText;
    this.operateShareClick = operateShareClick;
    this.operateShareCountText = operateShareCountText;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static LayoutPostOperateViewAMinBinding bind(@NonNull View view) {
    int id;
    // Any break here jumps past the constructor call to the lines after the block. id is set just
    // before each lookup, so afterwards it names the view that wasn't found.
    missingId: {
      id = R.id.comment_hint_tip;
      // The lookup searches the descendants of view and returns null when none has this id. The
      // generic result is cast on assignment, so a view of the wrong class under this id throws
      // ClassCastException rather than the missing-view exception.
      AppCompatImageView commentHintTip = ViewBindings.findChildViewById(view, id);
      if (commentHintTip == null) {
        break missingId;
      }

      id = R.id.like_down_text;
      TextView likeDownText = ViewBindings.findChildViewById(view, id);
      if (likeDownText == null) {
        break missingId;
      }

      id = R.id.operate_comment_icon;
      AppCompatImageView operateCommentIcon = ViewBindings.findChildViewById(view, id);
      if (operateCommentIcon == null) {
        break missingId;
      }

      id = R.id.operate_dislike_click;
      LinearLayout operateDislikeClick = ViewBindings.findChildViewById(view, id);
      if (operateDislikeClick == null) {
        break missingId;
      }

      id = R.id.operate_dislike_icon;
      AppCompatImageView operateDislikeIcon = ViewBindings.findChildViewById(view, id);
      if (operateDislikeIcon == null) {
        break missingId;
      }

      id = R.id.operate_dislike_text;
      AppCompatTextView operateDislikeText = ViewBindings.findChildViewById(view, id);
      if (operateDislikeText == null) {
        break missingId;
      }

      id = R.id.operate_download;
      PostDownloadBtnProgressViewInFeed operateDownload = ViewBindings.findChildViewById(view, id);
      if (operateDownload == null) {
        break missingId;
      }

      id = R.id.operate_like_click;
      LinearLayout operateLikeClick = ViewBindings.findChildViewById(view, id);
      if (operateLikeClick == null) {
        break missingId;
      }

      id = R.id.operate_like_icon;
      AppCompatImageView operateLikeIcon = ViewBindings.findChildViewById(view, id);
      if (operateLikeIcon == null) {
        break missingId;
      }

      id = R.id.operate_like_text;
      AppCompatTextView operateLikeText = ViewBindings.findChildViewById(view, id);
      if (operateLikeText == null) {
        break missingId;
      }

      id = R.id.operate_review_click;
      LinearLayout operateReviewClick = ViewBindings.findChildViewById(view, id);
      if (operateReviewClick == null) {
        break missingId;
      }

      id = R.id.operate_review_text;
      AppCompatTextView operateReviewText = ViewBindings.findChildViewById(view, id);
      if (operateReviewText == null) {
        break missingId;
      }

      id = R.id.operate_share_click;
      LinearLayout operateShareClick = ViewBindings.findChildViewById(view, id);
      if (operateShareClick == null) {
        break missingId;
      }

      id = R.id.operate_share_count_text;
      AppCompatTextView operateShareCountText = ViewBindings.findChildViewById(view, id);
      if (operateShareCountText == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(view, id);
      if (shareIcon == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups have returned a view.
      return new LayoutPostOperateViewAMinBinding(view, commentHintTip, likeDownText,
          operateCommentIcon, operateDislikeClick, operateDislikeIcon, operateDislikeText,
          operateDownload, operateLikeClick, operateLikeIcon, operateLikeText, operateReviewClick,
          operateReviewText, operateShareClick, operateShareCountText, shareIcon);
    }
    // getResourceName turns the numeric id back into its package:id/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPostOperateViewAMinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation doesn't stop a null at run time. This check fails early, with
    // "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent and
    // returns parent. bind(parent) below depends on that attachment.
    inflater.inflate(R.layout.layout_post_operate_view_a_min, parent);
    return bind(parent);
  }
}
