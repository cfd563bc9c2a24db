/*
 * Binds the like-only layout by merging its views straight into a caller-supplied parent, which
 * then serves as the binding's root. bind checks two children in order, the likes count text and
 * the LikeImageView, and throws naming the first one not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.LikeImageView;

import sg.selsavik.R;

public final class LayoutCommentLikeOnlyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView commentLikes;

  @NonNull
  public final LikeImageView likeComment;

  private LayoutCommentLikeOnlyBinding(@NonNull View rootView,
      @NonNull AppCompatTextView commentLikes, @NonNull LikeImageView likeComment) {
    this.rootView = rootView;
    this.commentLikes = commentLikes;
    this.likeComment = likeComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentLikeOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches to parent, so the layout's views land in parent and binding
    // parent finds them there; getRoot returns this same parent.
    inflater.inflate(R.layout.layout_comment_like_only, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommentLikeOnlyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.comment_likes;
      AppCompatTextView commentLikes = ViewBindings.findChildViewById(rootView, id);
      if (commentLikes == null) {
        break missingId;
      }

      // Checked only after comment_likes is found, so with both missing the error reports
      // comment_likes.
      id = R.id.like_comment;
      LikeImageView likeComment = ViewBindings.findChildViewById(rootView, id);
      if (likeComment == null) {
        break missingId;
      }

      return new LayoutCommentLikeOnlyBinding(rootView, commentLikes, likeComment);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
