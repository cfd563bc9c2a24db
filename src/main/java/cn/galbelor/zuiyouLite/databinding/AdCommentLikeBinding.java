/*
 * Wraps the ad_comment_like layout's views in typed final fields: a LinearLayout root, a like
 * count text and a like icon. Both inflate overloads end in bind. bind looks up each required
 * child by id and throws a NullPointerException naming the first id it cannot find; otherwise it
 * builds the binding through the private constructor.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class AdCommentLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commentLikes;

  @NonNull
  public final ImageView likeComment;

  /**
   * This is not a separate child. bind fills it with the root view itself, so it and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout likeCommentContainer;

  private AdCommentLikeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commentLikes, @NonNull ImageView likeComment,
      @NonNull LinearLayout likeCommentContainer) {
    this.rootView = rootView;
    this.commentLikes = commentLikes;
    this.likeComment = likeComment;
    this.likeCommentContainer = likeCommentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCommentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCommentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies layout
    // params. Attaching happens below only on request, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.ad_comment_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCommentLikeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    missingId: {
      id = R.id.comment_likes;
      AppCompatTextView commentLikes = ViewBindings.findChildViewById(rootView, R.id.comment_likes);
      if (commentLikes == null) {
        break missingId;
      }

      id = R.id.like_comment;
      ImageView likeComment = ViewBindings.findChildViewById(rootView, R.id.like_comment);
      if (likeComment == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup. A root that is not a LinearLayout throws
      // ClassCastException here, after both children were found.
      LinearLayout likeCommentContainer = (LinearLayout) rootView;

      return new AdCommentLikeBinding((LinearLayout) rootView, commentLikes, likeComment,
          likeCommentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
