/*
 * Binds the views of the layout_post_operate_view_exp_a_min layout to sixteen typed, non-null
 * fields. It uses the same ids, field types and lookup order as LayoutPostOperateViewExpABinding
 * and differs only in the layout resource inflate loads. inflate attaches that layout to a
 * caller's parent and binds the parent. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it, so the private constructor always receives every view.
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

public final class LayoutPostOperateViewExpAMinBinding implements ViewBinding {
  /**
   * The binding's root as given to bind; when built through inflate this is the caller's parent,
   * which getRoot returns.
   */
  @NonNull
  private final View rootView;

  /**
   * Required like every other field: bind fails if empty_operate is absent, so this field is never
   * null on a returned binding.
   */
  @NonNull
  public final LinearLayout emptyOperate;

  @NonNull
  public final TextView likeDownText;

  @NonNull
  public final AppCompatImageView operateCommentIcon;

  @NonNull
  public final LinearLayout operateDislikeClick;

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
   * Found by id under the root, so it is a descendant of rootView and not the same object.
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
   * Private, and called only from bind after every lookup succeeds; it stores the sixteen
   * references without checking them again.
   */
  private LayoutPostOperateViewExpAMinBinding(@NonNull View rootView,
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
    // Gives back the stored root unchanged; after inflate this is the parent that was passed in.
    return rootView;
  }

  @NonNull
  public static LayoutPostOperateViewExpAMinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop null at runtime; this fails before
    // any layout work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes inflate attach the new views to it, so the returned view is ignored
    // and parent is what bind receives.
    inflater.inflate(R.layout.layout_post_operate_view_exp_a_min, parent);
    // Binding the parent means the lookups can reach any of its children, not only those this call
    // added.
    return bind(parent);
  }

  /**
   * Looks up sixteen ids under rootView. A null result ends the lookup through the label. A found
   * view whose class does not match its local throws ClassCastException at the assignment instead.
   */
  @NonNull
  public static LayoutPostOperateViewExpAMinBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // id is assigned just before each lookup, so at a break it still holds the id whose view was
    // missing.
    missingId: {
      // Ids are tried alphabetically by field name; only the first missing one is reported, e.g. a
      // missing like_down_text is reported even if operate_root is missing too.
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
      // LikeImageView is required here and for the like icon, so a plain ImageView under either id
      // fails the cast.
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

      // The id is searched for beneath rootView, so a root that itself carries operate_root does
      // not count.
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

      // Reached only when all sixteen lookups succeeded, which keeps every @NonNull field
      // non-null.
      return new LayoutPostOperateViewExpAMinBinding(rootView, emptyOperate, likeDownText,
          operateCommentIcon, operateDislikeClick, operateDislikeIcon, operateDislikeText,
          operateDownload, operateLikeClick, operateLikeIcon, operateLikeText, operateReviewClick,
          operateReviewText, operateRoot, operateShareClick, operateShareCountText, shareIcon);
    }
    // getResourceName turns the integer id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type as a null parent in inflate, so both failures reach callers as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
