/*
 * Binds the like and dislike controls of a post to typed fields. The layout is merged straight
 * into a caller-supplied parent: inflate adds its views under that parent and then hands the
 * parent to bind, so the parent itself becomes the root. bind looks up seven views by id in a
 * fixed order and stops at the first id it cannot find, which it names in the thrown exception.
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

public final class LayoutPostLikeWithDislikeStyleABinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dislikePost;

  @NonNull
  public final LinearLayout dislikePostContainer;

  @NonNull
  public final ImageView likePost;

  @NonNull
  public final LinearLayout likePostContainer;

  @NonNull
  public final AppCompatTextView postDislikes;

  @NonNull
  public final Space postLikeSpace;

  @NonNull
  public final AppCompatTextView postLikes;

  private LayoutPostLikeWithDislikeStyleABinding(@NonNull View rootView,
      @NonNull ImageView dislikePost, @NonNull LinearLayout dislikePostContainer,
      @NonNull ImageView likePost, @NonNull LinearLayout likePostContainer,
      @NonNull AppCompatTextView postDislikes, @NonNull Space postLikeSpace,
      @NonNull AppCompatTextView postLikes) {
    this.rootView = rootView;
    this.dislikePost = dislikePost;
    this.dislikePostContainer = dislikePostContainer;
    this.likePost = likePost;
    this.likePostContainer = likePostContainer;
    this.postDislikes = postDislikes;
    this.postLikeSpace = postLikeSpace;
    this.postLikes = postLikes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Succeeds only when all seven ids are found below rootView; one missing view aborts the
   * binding, so no partly filled instance is returned.
   */
  @NonNull
  public static LayoutPostLikeWithDislikeStyleABinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that just failed; reaching the
    // return means no break was taken.
    missingId: {
      id = R.id.dislike_post;
      ImageView dislikePost = ViewBindings.findChildViewById(rootView, id);
      if (dislikePost == null) {
        break missingId;
      }

      id = R.id.dislike_post_container;
      LinearLayout dislikePostContainer = ViewBindings.findChildViewById(rootView, id);
      if (dislikePostContainer == null) {
        break missingId;
      }

      id = R.id.like_post;
      ImageView likePost = ViewBindings.findChildViewById(rootView, id);
      if (likePost == null) {
        break missingId;
      }

      id = R.id.like_post_container;
      LinearLayout likePostContainer = ViewBindings.findChildViewById(rootView, id);
      if (likePostContainer == null) {
        break missingId;
      }

      id = R.id.post_dislikes;
      AppCompatTextView postDislikes = ViewBindings.findChildViewById(rootView, id);
      if (postDislikes == null) {
        break missingId;
      }

      id = R.id.post_like_space;
      Space postLikeSpace = ViewBindings.findChildViewById(rootView, id);
      if (postLikeSpace == null) {
        break missingId;
      }

      id = R.id.post_likes;
      AppCompatTextView postLikes = ViewBindings.findChildViewById(rootView, id);
      if (postLikes == null) {
        break missingId;
      }

      return new LayoutPostLikeWithDislikeStyleABinding(rootView, dislikePost,
          dislikePostContainer, likePost, likePostContainer, postDislikes, postLikeSpace,
          postLikes);
    }
    // For example, if dislike_post is found but dislike_post_container is not, id holds the
    // container's id here and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPostLikeWithDislikeStyleABinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to inflate into or bind against, so a null parent fails
    // here with an exception naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is given parent
    // rather than a separate root.
    inflater.inflate(R.layout.layout_post_like_with_dislike_style_a, parent);
    return bind(parent);
  }
}
