/*
 * Binds the pop_image_preview layout: a ConstraintLayout root holding two SimpleDraweeView images
 * for the cover and the loading state, a GifImageView, a DetailGifPlayer and two FrameLayouts. The
 * inflate overloads build the tree and pass its root to bind. bind looks up six children in a
 * fixed order and stops at the first one that is absent. Unlike the dialog bindings, no field
 * refers back to the root besides rootView.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.detail.player.DetailGifPlayer;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.droidsonroids.gif.GifImageView;

import sg.selsavik.R;

public final class PopImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SimpleDraweeView is the Fresco image view; this one and previewImageLoading share that type
   * but have different ids.
   */
  @NonNull
  public final SimpleDraweeView previewImageCover;

  /**
   * GifImageView comes from the android-gif-drawable library.
   */
  @NonNull
  public final GifImageView previewImageGif;

  @NonNull
  public final DetailGifPlayer previewImageGifContainer;

  @NonNull
  public final SimpleDraweeView previewImageLoading;

  @NonNull
  public final FrameLayout previewImgs;

  @NonNull
  public final FrameLayout triangleLayout;

  private PopImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView previewImageCover, @NonNull GifImageView previewImageGif,
      @NonNull DetailGifPlayer previewImageGifContainer,
      @NonNull SimpleDraweeView previewImageLoading, @NonNull FrameLayout previewImgs,
      @NonNull FrameLayout triangleLayout) {
    this.rootView = rootView;
    this.previewImageCover = previewImageCover;
    this.previewImageGif = previewImageGif;
    this.previewImageGifContainer = previewImageGifContainer;
    this.previewImageLoading = previewImageLoading;
    this.previewImgs = previewImgs;
    this.triangleLayout = triangleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopImagePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The six lookups run from preview_image_cover to triangle_layout. For example, if
      // preview_image_loading and preview_imgs are both absent, the error names
      // preview_image_loading, because the search stops at the first null.
      id = R.id.preview_image_cover;
      SimpleDraweeView previewImageCover = ViewBindings.findChildViewById(rootView, id);
      if (previewImageCover == null) {
        break missingId;
      }

      id = R.id.preview_image_gif;
      // findChildViewById is generic, so the cast to GifImageView happens at this assignment; a
      // view of another class under this id throws ClassCastException instead of reporting it
      // missing.
      GifImageView previewImageGif = ViewBindings.findChildViewById(rootView, id);
      if (previewImageGif == null) {
        break missingId;
      }

      id = R.id.preview_image_gif_container;
      // The same cast rule holds for DetailGifPlayer.
      DetailGifPlayer previewImageGifContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewImageGifContainer == null) {
        break missingId;
      }

      id = R.id.preview_image_loading;
      SimpleDraweeView previewImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (previewImageLoading == null) {
        break missingId;
      }

      id = R.id.preview_imgs;
      FrameLayout previewImgs = ViewBindings.findChildViewById(rootView, id);
      if (previewImgs == null) {
        break missingId;
      }

      id = R.id.triangle_layout;
      FrameLayout triangleLayout = ViewBindings.findChildViewById(rootView, id);
      if (triangleLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; it runs only after all six children
      // are found.
      return new PopImagePreviewBinding((ConstraintLayout) rootView, previewImageCover,
          previewImageGif, previewImageGifContainer, previewImageLoading, previewImgs,
          triangleLayout);
    }
    // getResourceName turns the failing integer id back into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
