/*
 * Binds the views of the layout_post_operate_view_exp_a layout to sixteen typed, non-null fields.
 * inflate attaches the layout to a caller's parent, then binds that parent. bind resolves each
 * view by id, stops at the first one absent and throws with its resource name, so the private
 * constructor only ever receives found views. Unlike the e_min binding, it types the like and
 * dislike icons as LikeImageView and also exposes empty_operate, like_down_text and operate_root,
 * but has no comment_hint_tip.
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

import cn.galbelor.zuiyouLite.ui.postlist.widget.LikeImageView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInFeed;

import sg.selsavik.R;

public final class LayoutPostOperateViewExpABinding implements ViewBinding {
  /**
   * Returned by getRoot; for a binding built through inflate it is the parent argument, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout emptyOperate;

  /**
   * Declared as plain TextView, unlike the AppCompatTextView fields, so any TextView subclass
   * under like_down_text satisfies the cast in bind.
   */
  @NonNull
  public final TextView likeDownText;

  @NonNull
  public final AppCompatImageView operateCommentIcon;

  @NonNull
  public final LinearLayout operateDislikeClick;

  /**
   * Both the dislike and the like icon use LikeImageView here, so the layout must supply that
   * class or a subclass under both ids.
   */
  @NonNull
  public final LikeImageView operateDislikeIcon;

  @NonNull
  public final AppCompatTextView operateDislikeText;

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

  /**
   * A LinearLayout found beneath the binding root and distinct from rootView; after inflate it is
   * a descendant of the caller's parent.
   */
  @NonNull
  public final LinearLayout operateRoot;

  @NonNull
  public final LinearLayout operateShareClick;

  @NonNull
  public final AppCompatTextView operateShareCountText;

  @NonNull
  public final AppCompatImageView shareIcon;

  /**
   * Only bind calls this, after checking all sixteen views, so the constructor stores the
   * references without further checks.
   */
  private LayoutPostOperateViewExpABinding(@NonNull View rootView,
      @NonNull LinearLayout emptyOperate, @NonNull TextView likeDownText,
      @NonNull AppCompatImageView operateCommentIcon, @NonNull LinearLayout operateDislikeClick,
      @NonNull LikeImageView operateDislikeIcon, @NonNull AppCompatTextView operateDislikeText,
      @NonNull PostDownloadBtnProgressViewInFeed operateDownload,
      @NonNull LinearLayout operateLikeClick, @NonNull LikeImageView operateLikeIcon,
      @NonNull AppCompatTextView operateLikeText, @NonNull LinearLayout operateReviewClick,
      @NonNull AppCompatTextView operateReviewText, @NonNull LinearLayout operateRoot,
      @NonNull LinearLayout operateShareClick, @NonNull AppCompatTextView operateShareCountText,
      @NonNull AppCompatImageView shareIcon) {
    this.rootView = rootView;
    this.emptyOperate = emptyOperate;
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
    this.operateRoot = operateRoot;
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
  public static LayoutPostOperateViewExpABinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime guard, because @NonNull alone does not stop a null argument; the message is just
    // the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, so the return value is unused
    // and parent is bound instead.
    inflater.inflate(R.layout.layout_post_operate_view_exp_a, parent);
    // The lookups that follow cover every descendant of parent, including views that were there
    // before this call.
    return bind(parent);
  }

  /**
   * Resolves sixteen ids under rootView with ViewBindings.findChildViewById. A null result is the
   * missing-view case; a found view of the wrong class throws ClassCastException at the assignment
   * instead.
   */
  @NonNull
  public static LayoutPostOperateViewExpABinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // Each step writes id before looking it up, so a break leaves id naming the first view that
    // could not be found.
    missingId: {
      // Order follows the field names alphabetically; e.g. if empty_operate is absent, no later id
      // is checked and the message names empty_operate.
      id = R.id.empty_operate;
      LinearLayout emptyOperate = ViewBindings.findChildViewById(rootView, id);
      if (emptyOperate == null) {
        break missingId;
      }

      id = R.id.like_down_text;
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
      // The dislike icon is looked up as a LikeImageView, the same type as the like icon below.
      LikeImageView operateDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateDislikeIcon == null) {
        break missingId;
      }

      id = R.id.operate_dislike_text;
      AppCompatTextView operateDislikeText = ViewBindings.findChildViewById(rootView, id);
      if (operateDislikeText == null) {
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

      // operate_root is searched for beneath rootView like every other id, so the binding root
      // itself cannot satisfy it.
      id = R.id.operate_root;
      LinearLayout operateRoot = ViewBindings.findChildViewById(rootView, id);
      if (operateRoot == null) {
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

      // All sixteen views were found when control gets here, so each @NonNull field receives a
      // real view.
      return new LayoutPostOperateViewExpABinding(rootView, emptyOperate, likeDownText,
          operateCommentIcon, operateDislikeClick, operateDislikeIcon, operateDislikeText,
          operateDownload, operateLikeClick, operateLikeIcon, operateLikeText, operateReviewClick,
          operateReviewText, operateRoot, operateShareClick, operateShareCountText, shareIcon);
    }
    // getResourceName turns the failed id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
