/*
 * Holds typed references to the views of R.layout.layout_detail_holder_comment_content, so callers
 * reach each child through a field instead of repeated findViewById calls. The inflate overloads
 * build the layout and pass its root to bind. bind looks up every required child by id and wraps
 * five included sub-layouts in their own binding objects; only then does it call the private
 * constructor. A missing child stops bind with a NullPointerException naming the first absent id,
 * so a binding object exists only when every field could be filled. All fields are final and set
 * once.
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

import cn.galbelor.zuiyouLite.ui.detail.player.DetailVideoPlayer;
import cn.galbelor.zuiyouLite.ui.detail.widget.DetailLocalMultiView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart;
import cn.galbelor.zuiyouLite.widget.CommentGuideEntry;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;

import sg.selsavik.R;
/**
 * Implements ViewBinding so generic code can reach the root through getRoot(). Every public field
 * is non-null once the constructor runs, because bind refuses to build the object otherwise.
 */
public final class LayoutDetailHolderCommentContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is the outermost view of the layout and the
   * only one not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentEvaluate;

  @NonNull
  public final CommentGuideEntry commentGuideEntry;

  @NonNull
  public final LinearLayout detailCommentAppend;

  @NonNull
  public final TextView detailCommentAppendInfo;

  @NonNull
  public final AppCompatImageView detailCommentAppendLoad;

  @NonNull
  public final AppCompatImageView detailCommentAppendProgress;

  /**
   * Not a view but a binding of the included error layout. bind builds it from the child with id
   * detail_comment_content_error, and that layout's views are reached through this object's own
   * fields.
   */
  @NonNull
  public final LayoutDetailHolderCommentErrorBinding detailCommentContentError;

  @NonNull
  public final LinearLayout detailCommentContentLayout;

  @NonNull
  public final NickView detailCommentContentName;

  @NonNull
  public final ExpandableTextView detailCommentContentText;

  @NonNull
  public final AppCompatTextView detailCommentDelete;

  /**
   * Binding of an included layout, built in bind from the child with id detail_comment_image, so
   * its inner views are reached one level deeper.
   */
  @NonNull
  public final LayoutDetailCommentImageBinding detailCommentImage;

  @NonNull
  public final LayoutDetailCommentImageLocalBinding detailCommentImageLocal;

  @NonNull
  public final AppCompatImageView detailCommentMore;

  @NonNull
  public final ResizeMultiDrawViewSmart detailCommentMulti;

  @NonNull
  public final DetailLocalMultiView detailCommentMultiLocal;

  @NonNull
  public final LinearLayout detailCommentOperate;

  @NonNull
  public final AppCompatTextView detailCommentReply;

  @NonNull
  public final AppCompatTextView detailCommentSending;

  /**
   * Binding of an included layout built from the child with id detail_comment_sub_review, not the
   * child view itself.
   */
  @NonNull
  public final LayoutCommentSubReviewBinding detailCommentSubReview;

  @NonNull
  public final AppCompatTextView detailCommentTime;

  @NonNull
  public final DetailVideoPlayer detailCommentVideo;

  @NonNull
  public final TextView detailCommentVideoDesc;

  /**
   * Binding of the like layout built from the child with id detail_holder_comment_like; its inner
   * views are listed in that class.
   */
  @NonNull
  public final LayoutDetailHolderCommentLikeBinding detailHolderCommentLike;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and does no lookups.
   */
  private LayoutDetailHolderCommentContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentEvaluate, @NonNull CommentGuideEntry commentGuideEntry,
      @NonNull LinearLayout detailCommentAppend, @NonNull TextView detailCommentAppendInfo,
      @NonNull AppCompatImageView detailCommentAppendLoad,
      @NonNull AppCompatImageView detailCommentAppendProgress,
      @NonNull LayoutDetailHolderCommentErrorBinding detailCommentContentError,
      @NonNull LinearLayout detailCommentContentLayout, @NonNull NickView detailCommentContentName,
      @NonNull ExpandableTextView detailCommentContentText,
      @NonNull AppCompatTextView detailCommentDelete,
      @NonNull LayoutDetailCommentImageBinding detailCommentImage,
      @NonNull LayoutDetailCommentImageLocalBinding detailCommentImageLocal,
      @NonNull AppCompatImageView detailCommentMore,
      @NonNull ResizeMultiDrawViewSmart detailCommentMulti,
      @NonNull DetailLocalMultiView detailCommentMultiLocal,
      @NonNull LinearLayout detailCommentOperate, @NonNull AppCompatTextView detailCommentReply,
      @NonNull AppCompatTextView detailCommentSending,
      @NonNull LayoutCommentSubReviewBinding detailCommentSubReview,
      @NonNull AppCompatTextView detailCommentTime, @NonNull DetailVideoPlayer detailCommentVideo,
      @NonNull TextView detailCommentVideoDesc,
      @NonNull LayoutDetailHolderCommentLikeBinding detailHolderCommentLike) {
    this.rootView = rootView;
    this.commentEvaluate = commentEvaluate;
    this.commentGuideEntry = commentGuideEntry;
    this.detailCommentAppend = detailCommentAppend;
    this.detailCommentAppendInfo = detailCommentAppendInfo;
    this.detailCommentAppendLoad = detailCommentAppendLoad;
    this.detailCommentAppendProgress = detailCommentAppendProgress;
    this.detailCommentContentError = detailCommentContentError;
    this.detailCommentContentLayout = detailCommentContentLayout;
    this.detailCommentContentName = detailCommentContentName;
    this.detailCommentContentText = detailCommentContentText;
    this.detailCommentDelete = detailCommentDelete;
    this.detailCommentImage = detailCommentImage;
    this.detailCommentImageLocal = detailCommentImageLocal;
    this.detailCommentMore = detailCommentMore;
    this.detailCommentMulti = detailCommentMulti;
    this.detailCommentMultiLocal = detailCommentMultiLocal;
    this.detailCommentOperate = detailCommentOperate;
    this.detailCommentReply = detailCommentReply;
    this.detailCommentSending = detailCommentSending;
    this.detailCommentSubReview = detailCommentSubReview;
    this.detailCommentTime = detailCommentTime;
    this.detailCommentVideo = detailCommentVideo;
    this.detailCommentVideoDesc = detailCommentVideoDesc;
    this.detailHolderCommentLike = detailHolderCommentLike;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so a caller holding only the binding
   * can attach or measure the whole layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static LayoutDetailHolderCommentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the code calls
   * parent.addView on it directly.
   */
  @NonNull
  public static LayoutDetailHolderCommentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's LayoutParams from
    // the parent type while leaving attachment to the next step. That step runs before bind, so if
    // bind throws, the view is already in parent.
    View root = inflater.inflate(R.layout.layout_detail_holder_comment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout with every listed id among its descendants. Children
   * are checked in a fixed order, and the first absent one ends the search.
   */
  @NonNull
  public static LayoutDetailHolderCommentContentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is assigned before each lookup, so after a break it still
    // names the view that was missing.
    int id;
    // Labeled block: every break jumps to the throw after the block, and the only normal exit is
    // the return at its end. The method therefore either returns a full binding or throws, never
    // null.
    missingId: {
      id = R.id.comment_evaluate;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // on no match. The result is assigned to the declared type unchecked, so a view of another
      // class under this id fails with ClassCastException.
      LinearLayout commentEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (commentEvaluate == null) {
        break missingId;
      }

      id = R.id.comment_guide_entry;
      CommentGuideEntry commentGuideEntry = ViewBindings.findChildViewById(rootView, id);
      if (commentGuideEntry == null) {
        break missingId;
      }

      id = R.id.detail_comment_append;
      LinearLayout detailCommentAppend = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentAppend == null) {
        break missingId;
      }

      id = R.id.detail_comment_append_info;
      TextView detailCommentAppendInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentAppendInfo == null) {
        break missingId;
      }

      id = R.id.detail_comment_append_load;
      AppCompatImageView detailCommentAppendLoad = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentAppendLoad == null) {
        break missingId;
      }

      id = R.id.detail_comment_append_progress;
      AppCompatImageView detailCommentAppendProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentAppendProgress == null) {
        break missingId;
      }

      id = R.id.detail_comment_content_error;
      // Included layouts are fetched as plain View and then bound. The nested bind can throw for a
      // child missing inside the included layout before the outer lookups that follow have run.
      View detailCommentContentError = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentContentError == null) {
        break missingId;
      }
      // Example: if detail_comment_content_error exists but lacks detail_comment_error_time, the
      // exception comes from LayoutDetailHolderCommentErrorBinding.bind and names
      // detail_comment_error_time, not an id of this layout.
      LayoutDetailHolderCommentErrorBinding binding__detailCommentContentError = LayoutDetailHolderCommentErrorBinding.bind(detailCommentContentError);

      id = R.id.detail_comment_content_layout;
      LinearLayout detailCommentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentContentLayout == null) {
        break missingId;
      }

      id = R.id.detail_comment_content_name;
      NickView detailCommentContentName = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentContentName == null) {
        break missingId;
      }

      id = R.id.detail_comment_content_text;
      ExpandableTextView detailCommentContentText = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentContentText == null) {
        break missingId;
      }

      id = R.id.detail_comment_delete;
      AppCompatTextView detailCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentDelete == null) {
        break missingId;
      }

      id = R.id.detail_comment_image;
      View detailCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentImage == null) {
        break missingId;
      }
      LayoutDetailCommentImageBinding binding__detailCommentImage = LayoutDetailCommentImageBinding.bind(detailCommentImage);

      id = R.id.detail_comment_image_local;
      View detailCommentImageLocal = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentImageLocal == null) {
        break missingId;
      }
      LayoutDetailCommentImageLocalBinding binding__detailCommentImageLocal = LayoutDetailCommentImageLocalBinding.bind(detailCommentImageLocal);

      id = R.id.detail_comment_more;
      AppCompatImageView detailCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentMore == null) {
        break missingId;
      }

      id = R.id.detail_comment_multi;
      ResizeMultiDrawViewSmart detailCommentMulti = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentMulti == null) {
        break missingId;
      }

      id = R.id.detail_comment_multi_local;
      DetailLocalMultiView detailCommentMultiLocal = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentMultiLocal == null) {
        break missingId;
      }

      id = R.id.detail_comment_operate;
      LinearLayout detailCommentOperate = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentOperate == null) {
        break missingId;
      }

      id = R.id.detail_comment_reply;
      AppCompatTextView detailCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentReply == null) {
        break missingId;
      }

      id = R.id.detail_comment_sending;
      AppCompatTextView detailCommentSending = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentSending == null) {
        break missingId;
      }

      id = R.id.detail_comment_sub_review;
      View detailCommentSubReview = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentSubReview == null) {
        break missingId;
      }
      LayoutCommentSubReviewBinding binding__detailCommentSubReview = LayoutCommentSubReviewBinding.bind(detailCommentSubReview);

      id = R.id.detail_comment_time;
      AppCompatTextView detailCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentTime == null) {
        break missingId;
      }

      id = R.id.detail_comment_video;
      DetailVideoPlayer detailCommentVideo = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentVideo == null) {
        break missingId;
      }

      id = R.id.detail_comment_video_desc;
      TextView detailCommentVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentVideoDesc == null) {
        break missingId;
      }

      id = R.id.detail_holder_comment_like;
      View detailHolderCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentLike == null) {
        break missingId;
      }
      // Bound last, so its inner views are checked only after every other child of this layout has
      // been found.
      LayoutDetailHolderCommentLikeBinding binding__detailHolderCommentLike = LayoutDetailHolderCommentLikeBinding.bind(detailHolderCommentLike);

      // The cast of rootView is the only check that the root is a LinearLayout. Any other root
      // type fails here with ClassCastException, after all children were found.
      return new LayoutDetailHolderCommentContentBinding((LinearLayout) rootView, commentEvaluate,
          commentGuideEntry, detailCommentAppend, detailCommentAppendInfo, detailCommentAppendLoad,
          detailCommentAppendProgress, binding__detailCommentContentError,
          detailCommentContentLayout, detailCommentContentName, detailCommentContentText,
          detailCommentDelete, binding__detailCommentImage, binding__detailCommentImageLocal,
          detailCommentMore, detailCommentMulti, detailCommentMultiLocal, detailCommentOperate,
          detailCommentReply, detailCommentSending, binding__detailCommentSubReview,
          detailCommentTime, detailCommentVideo, detailCommentVideoDesc,
          binding__detailHolderCommentLike);
    }
    // Turns the integer id of the missing view into its full resource name for the message. id is
    // the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see an unchecked NullPointerException instead of a null result, so code using bind
    // needs no null check on the returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
