/*
 * Binds the keep-place variant of the like/dislike row, with the same seven children as the plain
 * variant and differing only in which layout resource is inflated. inflate merges the layout into
 * the caller's parent and binds that parent as root; bind resolves each child by id in a fixed
 * order and stops at the first absent one with a NullPointerException carrying its resource name.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCommentLikeWithDislikeKeepPlaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView commentDislikes;

  @NonNull
  public final Space commentLikeSpace;

  @NonNull
  public final AppCompatTextView commentLikes;

  @NonNull
  public final ImageView dislikeComment;

  @NonNull
  public final LinearLayout dislikeCommentContainer;

  @NonNull
  public final ImageView likeComment;

  @NonNull
  public final LinearLayout likeCommentContainer;

  /**
   * Only bind constructs this, after every child lookup has succeeded.
   */
  private LayoutCommentLikeWithDislikeKeepPlaceBinding(@NonNull View rootView,
      @NonNull AppCompatTextView commentDislikes, @NonNull Space commentLikeSpace,
      @NonNull AppCompatTextView commentLikes, @NonNull ImageView dislikeComment,
      @NonNull LinearLayout dislikeCommentContainer, @NonNull ImageView likeComment,
      @NonNull LinearLayout likeCommentContainer) {
    this.rootView = rootView;
    this.commentDislikes = commentDislikes;
    this.commentLikeSpace = commentLikeSpace;
    this.commentLikes = commentLikes;
    this.dislikeComment = dislikeComment;
    this.dislikeCommentContainer = dislikeCommentContainer;
    this.likeComment = likeComment;
    this.likeCommentContainer = likeCommentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentLikeWithDislikeKeepPlaceBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is refused before any inflating, as parent is both where the views go and what bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are added to parent, so getRoot later returns the caller's own
    // ViewGroup, not a new view.
    inflater.inflate(R.layout.layout_comment_like_with_dislike_keep_place, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommentLikeWithDislikeKeepPlaceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the break report the right view; reordering
      // must keep each assignment ahead of its lookup.
      id = R.id.comment_dislikes;
      AppCompatTextView commentDislikes = ViewBindings.findChildViewById(rootView, id);
      if (commentDislikes == null) {
        break missingId;
      }

      id = R.id.comment_like_space;
      Space commentLikeSpace = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeSpace == null) {
        break missingId;
      }

      // Example: with comment_dislikes and comment_like_space present but comment_likes absent,
      // the block breaks here with id equal to R.id.comment_likes.
      id = R.id.comment_likes;
      AppCompatTextView commentLikes = ViewBindings.findChildViewById(rootView, id);
      if (commentLikes == null) {
        break missingId;
      }

      id = R.id.dislike_comment;
      ImageView dislikeComment = ViewBindings.findChildViewById(rootView, id);
      if (dislikeComment == null) {
        break missingId;
      }

      id = R.id.dislike_comment_container;
      // Containers are looked up separately from their icons; no parent-child relation between
      // them is checked here.
      LinearLayout dislikeCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCommentContainer == null) {
        break missingId;
      }

      id = R.id.like_comment;
      ImageView likeComment = ViewBindings.findChildViewById(rootView, id);
      if (likeComment == null) {
        break missingId;
      }

      id = R.id.like_comment_container;
      LinearLayout likeCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups found views.
      return new LayoutCommentLikeWithDislikeKeepPlaceBinding(rootView, commentDislikes,
          commentLikeSpace, commentLikes, dislikeComment, dislikeCommentContainer, likeComment,
          likeCommentContainer);
    }
    // The numeric id is turned into its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
