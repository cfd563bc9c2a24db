/*
 * Binds the multi-image post layout and exposes its frame, like animation and two multi-image
 * drawing views. inflate delegates to bind. bind checks four children by id in order, then treats
 * the LinearLayout root itself as postViewHolderContainer. A missing child becomes a
 * NullPointerException that names its id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutPostItemNormalLowAsusBinding implements ViewBinding {
  /**
   * Same object as postViewHolderContainer; both are set from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMultiImg;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final ResizeMultiDrawView postHolderImageContent;

  @NonNull
  public final ResizeMultiDrawViewSmart postHolderImageSmart;

  @NonNull
  public final LinearLayout postViewHolderContainer;

  private LayoutPostItemNormalLowAsusBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMultiImg, @NonNull LottieAnimationExView likeAnimation,
      @NonNull ResizeMultiDrawView postHolderImageContent,
      @NonNull ResizeMultiDrawViewSmart postHolderImageSmart,
      @NonNull LinearLayout postViewHolderContainer) {
    this.rootView = rootView;
    this.flMultiImg = flMultiImg;
    this.likeAnimation = likeAnimation;
    this.postHolderImageContent = postHolderImageContent;
    this.postHolderImageSmart = postHolderImageSmart;
    this.postViewHolderContainer = postViewHolderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemNormalLowAsusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemNormalLowAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; with attachToParent true
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_post_item_normal_low_asus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemNormalLowAsusBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block report exactly which of the
    // four ids was absent.
    missingId: {
      id = R.id.fl_multi_img;
      FrameLayout flMultiImg = rootView.findViewById(id);
      if (flMultiImg == null) {
        break missingId;
      }

      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = rootView.findViewById(id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_image_content;
      ResizeMultiDrawView postHolderImageContent = rootView.findViewById(id);
      if (postHolderImageContent == null) {
        break missingId;
      }

      id = R.id.post_holder_image_smart;
      ResizeMultiDrawViewSmart postHolderImageSmart = rootView.findViewById(id);
      if (postHolderImageSmart == null) {
        break missingId;
      }

      // Cast, not looked up, so this view needs no id; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      return new LayoutPostItemNormalLowAsusBinding((LinearLayout) rootView, flMultiImg,
          likeAnimation, postHolderImageContent, postHolderImageSmart, postViewHolderContainer);
    }
    // For example, if fl_multi_img is absent, id still holds that value and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
