/*
 * Gathers the views of the layout_post_operate_view_a layout into typed public fields, so callers
 * can reach the like, dislike, comment, share and download controls without looking up ids again.
 * An instance comes only from the static bind, which looks up fifteen child ids under a given view
 * and throws at the first one it can't find. The other route is inflate, which inflates the layout
 * into a parent and then binds that parent. Each field is final and is set once, so the binding
 * keeps the references found at bind time.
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
public final class LayoutPostOperateViewABinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent, not a view created here,
   * and getRoot returns it.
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
   * Typed as the app's own PostDownloadBtnProgressViewInFeed, so the layout must put that class
   * (or a subclass) under operate_download, or the typed lookup in bind fails.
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
   * Private, so bind is the only way to get an instance, and by then every argument has been
   * checked to be non-null.
   */
  private LayoutPostOperateViewABinding(@NonNull View rootView,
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
  public static LayoutPostOperateViewABinding bind(@NonNull View view) {
    int id;
    // Labeled block: any break skips the constructor call and lands on the error code after the
    // block. Because id is reassigned just before each lookup, it still holds the id that failed
    // when control gets there.
    missingId: {
      id = R.id.comment_hint_tip;
      // findChildViewById searches below view, not view itself, and returns null when nothing
      // matches. Its generic result is cast to the local's type on assignment, so a view of
      // another class under this id throws ClassCastException instead of taking the missing-id
      // path.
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

      // Reached only when every lookup succeeded, so none of these arguments is null.
      return new LayoutPostOperateViewABinding(view, commentHintTip, likeDownText,
          operateCommentIcon, operateDislikeClick, operateDislikeIcon, operateDislikeText,
          operateDownload, operateLikeClick, operateLikeIcon, operateLikeText, operateReviewClick,
          operateReviewText, operateShareClick, operateShareCountText, shareIcon);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // says which view is missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPostOperateViewABinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull isn't enforced at run time, so this explicit check makes a null parent fail at
    // once, with a message that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent. bind depends
    // on that, because it searches parent and ignores the value inflate returns.
    inflater.inflate(R.layout.layout_post_operate_view_a, parent);
    return bind(parent);
  }
}
