/*
 * Wraps the inflated like hint layout so callers reach its Lottie animation view and container
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * finds the animation child by id. Instances come only from these static factories because the
 * constructor is private. The container field and the root are the same LinearLayout object.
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
public final class LayoutLikeHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationExView doubleLikeAnimation;

  @NonNull
  public final LinearLayout llLikeHintContainer;

  private LayoutLikeHintBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationExView doubleLikeAnimation,
      @NonNull LinearLayout llLikeHintContainer) {
    this.rootView = rootView;
    this.doubleLikeAnimation = doubleLikeAnimation;
    this.llLikeHintContainer = llLikeHintContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. With attachToParent true, parent must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.layout_like_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeHintBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view is reported by resource name.
    int id;
    missingId: {
      id = R.id.double_like_animation;
      LottieAnimationExView doubleLikeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (doubleLikeAnimation == null) {
        break missingId;
      }

      // The container is the root view itself rather than a child, so no lookup can fail here. A
      // root that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout llLikeHintContainer = (LinearLayout) rootView;

      return new LayoutLikeHintBinding((LinearLayout) rootView, doubleLikeAnimation,
          llLikeHintContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
