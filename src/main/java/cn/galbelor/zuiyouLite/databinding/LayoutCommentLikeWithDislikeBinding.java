/*
 * Binds the like-and-dislike row layout, inflated into a caller's parent that becomes the root.
 * bind fetches seven children in a fixed order (counts, spacer, icons and the two containers), and
 * the first one not found aborts binding with a NullPointerException naming its resource. The
 * seven child fields are therefore set only from views that were found.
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

public final class LayoutCommentLikeWithDislikeBinding implements ViewBinding {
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
   * Private: bind is the only caller, passing only views it has already null-checked.
   */
  private LayoutCommentLikeWithDislikeBinding(@NonNull View rootView,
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
  public static LayoutCommentLikeWithDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since parent is both the attach target and the
    // root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to it, and the return value is
    // not needed because bind reads from parent.
    inflater.inflate(R.layout.layout_comment_like_with_dislike, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommentLikeWithDislikeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in the order of the fields; each overwrites id first so a break leaves id
      // naming the failed lookup.
      id = R.id.comment_dislikes;
      AppCompatTextView commentDislikes = ViewBindings.findChildViewById(rootView, id);
      if (commentDislikes == null) {
        break missingId;
      }

      id = R.id.comment_like_space;
      // A view with the right id but another type fails with ClassCastException at this
      // assignment, not through the missing-id path.
      Space commentLikeSpace = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeSpace == null) {
        break missingId;
      }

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
      LinearLayout dislikeCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCommentContainer == null) {
        break missingId;
      }

      id = R.id.like_comment;
      ImageView likeComment = ViewBindings.findChildViewById(rootView, id);
      if (likeComment == null) {
        break missingId;
      }

      // Example: if only like_comment_container is absent, the six earlier lookups pass and id
      // ends as R.id.like_comment_container, which the message reports.
      id = R.id.like_comment_container;
      LinearLayout likeCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentContainer == null) {
        break missingId;
      }

      return new LayoutCommentLikeWithDislikeBinding(rootView, commentDislikes, commentLikeSpace,
          commentLikes, dislikeComment, dislikeCommentContainer, likeComment, likeCommentContainer);
    }
    // Only a break leads here, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
