/*
 * Binds the like-hint layout: a LinearLayout root holding one Lottie animation child. Both inflate
 * overloads produce the root view and pass it to bind, which looks up the animation child by id
 * and fails with the id's resource name if it is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutCommentLikeHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationExView likeAnimationGuide;

  @NonNull
  public final LinearLayout llLikeHintContainer;

  private LayoutCommentLikeHintBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationExView likeAnimationGuide,
      @NonNull LinearLayout llLikeHintContainer) {
    this.rootView = rootView;
    this.likeAnimationGuide = likeAnimationGuide;
    this.llLikeHintContainer = llLikeHintContainer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentLikeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentLikeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the parent only shapes layout params; addView attaches
    // afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_comment_like_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentLikeHintBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.like_animation_guide;
      LottieAnimationExView likeAnimationGuide = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimationGuide == null) {
        break missingId;
      }

      // The container is the root itself, so this field and getRoot return the same LinearLayout.
      LinearLayout llLikeHintContainer = (LinearLayout) rootView;

      return new LayoutCommentLikeHintBinding((LinearLayout) rootView, likeAnimationGuide,
          llLikeHintContainer);
    }
    // Reaching here means the lookup failed; id still holds the id being searched, so the message
    // names that view, e.g. the like_animation_guide entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
