/*
 * Binds the views of the layout_post_operate_view_e_min layout to typed, non-null fields so
 * callers can reach them without their own lookups. inflate adds the layout under a caller's
 * parent and passes that parent to bind. bind looks up fourteen child views by id in a fixed order
 * and hands them all to the private constructor. A missing view stops the lookup and surfaces as a
 * NullPointerException naming its resource, so a returned instance has every field set.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInFeed;

import sg.selsavik.R;

public final class LayoutPostOperateViewEMinBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent, not a view created from
   * the layout, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView commentHintTip;

  @NonNull
  public final AppCompatImageView operateCommentIcon;

  @NonNull
  public final LinearLayout operateDislikeClick;

  @NonNull
  public final AppCompatImageView operateDislikeIcon;

  @NonNull
  public final AppCompatTextView operateDislikeText;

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
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself checks nothing.
   */
  private LayoutPostOperateViewEMinBinding(@NonNull View rootView,
      @NonNull AppCompatImageView commentHintTip, @NonNull AppCompatImageView operateCommentIcon,
      @NonNull LinearLayout operateDislikeClick, @NonNull AppCompatImageView operateDislikeIcon,
      @NonNull AppCompatTextView operateDislikeText,
      @NonNull PostDownloadBtnProgressViewInFeed operateDownload,
      @NonNull LinearLayout operateLikeClick, @NonNull AppCompatImageView operateLikeIcon,
      @NonNull AppCompatTextView operateLikeText, @NonNull LinearLayout operateReviewClick,
      @NonNull AppCompatTextView operateReviewText, @NonNull LinearLayout operateShareClick,
      @NonNull AppCompatTextView operateShareCountText, @NonNull AppCompatImageView shareIcon) {
    this.rootView = rootView;
    this.commentHintTip = commentHintTip;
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
  public static LayoutPostOperateViewEMinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here, with
    // the argument's name as the message, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent, which is
    // why the returned view is dropped and parent is what gets bound next.
    inflater.inflate(R.layout.layout_post_operate_view_e_min, parent);
    // bind searches all of parent, not only the views just added, so children already in parent
    // that use these ids can be found in their place.
    return bind(parent);
  }

  /**
   * Works on any tree already inflated, not only one from inflate. ViewBindings.findChildViewById
   * searches the children of rootView and their descendants. Its generic result is cast to each
   * local's type, so a view of the wrong class throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public static LayoutPostOperateViewEMinBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // id is set before each lookup, so at any break it holds the id that was not found; the label
    // lets every check jump to the shared error code.
    missingId: {
      // Lookups run in alphabetical order of field name, and only the first absent view is
      // reported: if operate_like_icon and share_icon were both missing, the message would name
      // operate_like_icon.
      id = R.id.comment_hint_tip;
      AppCompatImageView commentHintTip = ViewBindings.findChildViewById(rootView, id);
      if (commentHintTip == null) {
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
      AppCompatImageView operateDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateDislikeIcon == null) {
        break missingId;
      }

      id = R.id.operate_dislike_text;
      AppCompatTextView operateDislikeText = ViewBindings.findChildViewById(rootView, id);
      if (operateDislikeText == null) {
        break missingId;
      }

      id = R.id.operate_download;
      // The view under operate_download must be a PostDownloadBtnProgressViewInFeed or a subclass,
      // or this assignment throws ClassCastException.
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
      AppCompatImageView operateLikeIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null, which is what makes every
      // @NonNull field hold.
      return new LayoutPostOperateViewEMinBinding(rootView, commentHintTip, operateCommentIcon,
          operateDislikeClick, operateDislikeIcon, operateDislikeText, operateDownload,
          operateLikeClick, operateLikeIcon, operateLikeText, operateReviewClick, operateReviewText,
          operateShareClick, operateShareCountText, shareIcon);
    }
    // getResourceName gives the package:type/entry form, so the message names the view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
