/*
 * Binds the bottom animation hint layout, a FrameLayout root with one ImageView, so callers can
 * reach the image without an id search. Both inflate overloads end in bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutBottomAnimHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animHintImg;

  private LayoutBottomAnimHintBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView animHintImg) {
    this.rootView = rootView;
    this.animHintImg = animHintImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomAnimHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomAnimHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done by addView below, so
    // bind receives the hint's own root, not parent.
    View root = inflater.inflate(R.layout.layout_bottom_anim_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomAnimHintBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.anim_hint_img;
      // If anim_hint_img is missing, id is left set to it, so the thrown message names exactly
      // this resource.
      ImageView animHintImg = ViewBindings.findChildViewById(rootView, id);
      if (animHintImg == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a non-FrameLayout root with the child
      // present fails with a ClassCastException.
      return new LayoutBottomAnimHintBinding((FrameLayout) rootView, animHintImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
