/*
 * Binds the long-press like hint layout: a RelativeLayout root holding a LinearLayout container
 * and a LottieAnimationExView, each found by id. Both inflate methods, with or without a parent,
 * always end in bind. bind returns a binding only when both child views are found; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class LayoutLongClickLikeHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLikeHintContainer;

  @NonNull
  public final LottieAnimationExView longLikeAnimation;

  /**
   * Reached only from bind, after both lookups have returned non-null views.
   */
  private LayoutLongClickLikeHintBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLikeHintContainer,
      @NonNull LottieAnimationExView longLikeAnimation) {
    this.rootView = rootView;
    this.llLikeHintContainer = llLikeHintContainer;
    this.longLikeAnimation = longLikeAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLongClickLikeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongClickLikeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params. The
    // explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_long_click_like_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongClickLikeHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // The container is looked up before the animation view, so when both are absent the error
    // names ll_like_hint_container.
    missingId: {
      id = R.id.ll_like_hint_container;
      LinearLayout llLikeHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLikeHintContainer == null) {
        break missingId;
      }

      id = R.id.long_like_animation;
      LottieAnimationExView longLikeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (longLikeAnimation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutLongClickLikeHintBinding((RelativeLayout) rootView, llLikeHintContainer,
          longLikeAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
