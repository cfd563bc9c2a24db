/*
 * Holds typed references to the views of the layout_post_operate_view_base_a layout, including the
 * operate_root and empty_operate containers. The like and dislike icons are the app's
 * LikeImageView, not plain image views. bind is the only way to create an instance: it looks up
 * sixteen ids in a fixed order under the given view and throws at the first one missing. inflate
 * places the layout inside a parent and then binds that parent, so the parent is what getRoot
 * returns.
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
public final class LayoutPostOperateViewBaseABinding implements ViewBinding {
  /**
   * Set from bind's argument, so after inflate it is the parent the layout was added to, not the
   * layout's own top view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout emptyOperate;

  @NonNull
  public final TextView likeDownText;

  @NonNull
  public final AppCompatImageView operateCommentIcon;

  @NonNull
  public final LinearLayout operateDislikeClick;

  /**
   * Typed as LikeImageView, so the layout must place that class (or a subclass) under
   * operate_dislike_icon; the same holds for operateLikeIcon.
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

  @NonNull
  public final LinearLayout operateRoot;

  @NonNull
  public final LinearLayout operateShareClick;

  @NonNull
  public final AppCompatTextView operateShareCountText;

  @NonNull
  public final AppCompatImageView shareIcon;

  /**
   * Private, so instances exist only through bind, after all sixteen lookups have been checked for
   * null.
   */
  private LayoutPostOperateViewBaseABinding(@NonNull View rootView,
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
  public static LayoutPostOperateViewBaseABinding bind(@NonNull View view) {
    int id;
    // Labeled block: a break from any check skips the return and falls through to the error lines
    // below. id has just been set to the failing id, so the message names the right view.
    missingId: {
      id = R.id.empty_operate;
      // findChildViewById looks through the descendants of view and returns null when nothing
      // matches. Its generic result is cast to LinearLayout on assignment, so a view of another
      // class under empty_operate throws ClassCastException instead of taking the missing-id path.
      LinearLayout emptyOperate = ViewBindings.findChildViewById(view, id);
      if (emptyOperate == null) {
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
      LikeImageView operateDislikeIcon = ViewBindings.findChildViewById(view, id);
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
      LikeImageView operateLikeIcon = ViewBindings.findChildViewById(view, id);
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

      id = R.id.operate_root;
      // The operate_root container is looked up like any child, so it must sit below the view
      // passed in, not be that view itself.
      LinearLayout operateRoot = ViewBindings.findChildViewById(view, id);
      if (operateRoot == null) {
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

      // Reached only after all sixteen lookups succeeded, so every argument is non-null.
      return new LayoutPostOperateViewBaseABinding(view, emptyOperate, likeDownText,
          operateCommentIcon, operateDislikeClick, operateDislikeIcon, operateDislikeText,
          operateDownload, operateLikeClick, operateLikeIcon, operateLikeText, operateReviewClick,
          operateReviewText, operateRoot, operateShareClick, operateShareCountText, shareIcon);
    }
    // getResourceName maps the numeric id to a package:id/entry string, so the error names the
    // missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPostOperateViewBaseABinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check turns a null parent into an immediate
    // failure with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes inflate attach the new views to parent. bind(parent) needs
    // that, because it searches parent, not the return value of inflate.
    inflater.inflate(R.layout.layout_post_operate_view_base_a, parent);
    return bind(parent);
  }
}
