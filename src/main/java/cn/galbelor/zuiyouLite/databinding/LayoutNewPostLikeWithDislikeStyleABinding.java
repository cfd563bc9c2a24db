/*
 * Binds seven views that inflate places inside a caller-supplied parent: two ImageViews, two
 * LinearLayouts, two text views and an androidx.legacy Space. bind looks them up in a fixed order
 * and throws on the first missing id. The parent itself is the root returned by getRoot.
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

import sg.selsavik.R;

public final class LayoutNewPostLikeWithDislikeStyleABinding implements ViewBinding {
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

  /**
   * This is androidx.legacy.widget.Space, not android.widget.Space; the view under post_like_space
   * must be of this class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space postLikeSpace;

  @NonNull
  public final AppCompatTextView postLikes;

  private LayoutNewPostLikeWithDislikeStyleABinding(@NonNull View rootView,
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

  @NonNull
  public static LayoutNewPostLikeWithDislikeStyleABinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A missing parent fails at once with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_new_post_like_with_dislike_style_a, parent);
    // The views now sit inside parent, so bind searches all of parent's descendants. If parent
    // already held a view with one of these ids, the lookup may return that view instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutNewPostLikeWithDislikeStyleABinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run from dislike_post to post_likes; the first null ends the block, so only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.dislike_post;
      ImageView dislikePost = rootView.findViewById(id);
      if (dislikePost == null) {
        break missingId;
      }

      id = R.id.dislike_post_container;
      LinearLayout dislikePostContainer = rootView.findViewById(id);
      if (dislikePostContainer == null) {
        break missingId;
      }

      id = R.id.like_post;
      ImageView likePost = rootView.findViewById(id);
      if (likePost == null) {
        break missingId;
      }

      id = R.id.like_post_container;
      LinearLayout likePostContainer = rootView.findViewById(id);
      if (likePostContainer == null) {
        break missingId;
      }

      id = R.id.post_dislikes;
      AppCompatTextView postDislikes = rootView.findViewById(id);
      if (postDislikes == null) {
        break missingId;
      }

      id = R.id.post_like_space;
      Space postLikeSpace = rootView.findViewById(id);
      if (postLikeSpace == null) {
        break missingId;
      }

      id = R.id.post_likes;
      AppCompatTextView postLikes = rootView.findViewById(id);
      if (postLikes == null) {
        break missingId;
      }

      return new LayoutNewPostLikeWithDislikeStyleABinding(rootView, dislikePost,
          dislikePostContainer, likePost, likePostContainer, postDislikes, postLikeSpace,
          postLikes);
    }
    // The id is turned into its resource name for the message; for example, a missing like_post is
    // reported by its package:id/like_post name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
