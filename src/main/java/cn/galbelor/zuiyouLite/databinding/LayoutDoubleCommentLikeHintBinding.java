/*
 * Provides typed access to a double-tap like hint layout whose RelativeLayout root holds a Lottie
 * animation view and a LinearLayout container. A layout is inflated, or an existing root is
 * passed, to bind. bind finds the animation view first and the container second, and stops at the
 * first one that is absent. It returns a binding with both references or throws a
 * NullPointerException naming the missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;
public final class LayoutDoubleCommentLikeHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as the project's LottieAnimationExView; the typed lookup in bind requires the layout to
   * use that class for this id.
   */
  @NonNull
  public final LottieAnimationExView doubleLikeAnimation;

  @NonNull
  public final LinearLayout llLikeHintContainer;

  private LayoutDoubleCommentLikeHintBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationExView doubleLikeAnimation,
      @NonNull LinearLayout llLikeHintContainer) {
    this.rootView = rootView;
    this.doubleLikeAnimation = doubleLikeAnimation;
    this.llLikeHintContainer = llLikeHintContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoubleCommentLikeHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the hint root detached with no parent layout params; callers add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleCommentLikeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps parent-matched layout params while returning the
    // hint root, which bind needs; a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_double_comment_like_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleCommentLikeHintBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // The animation is checked before the container, so if both are missing the message names
      // double_like_animation.
      id = R.id.double_like_animation;
      LottieAnimationExView doubleLikeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (doubleLikeAnimation == null) {
        break missingId;
      }

      id = R.id.ll_like_hint_container;
      LinearLayout llLikeHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLikeHintContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutDoubleCommentLikeHintBinding((RelativeLayout) rootView, doubleLikeAnimation,
          llLikeHintContainer);
    }
    // id holds whichever lookup failed; getResourceName turns it into a readable package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
