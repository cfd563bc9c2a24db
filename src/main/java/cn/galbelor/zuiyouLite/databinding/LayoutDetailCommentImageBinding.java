/*
 * Holds typed references to the views of the layout_detail_comment_image layout: a cover image, a
 * GIF view, a DetailGifPlayer container, a tag image and the root FrameLayout. inflate builds the
 * layout and calls bind, which checks four child IDs in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.detail.player.DetailGifPlayer;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.droidsonroids.gif.GifImageView;

import sg.selsavik.R;

public final class LayoutDetailCommentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView detailHolderImageCover;

  @NonNull
  public final GifImageView detailHolderImageGif;

  @NonNull
  public final DetailGifPlayer detailHolderImageGifContainer;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout detailHolderImageRoot;

  @NonNull
  public final AppCompatImageView detailHolderImageTag;

  private LayoutDetailCommentImageBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView detailHolderImageCover, @NonNull GifImageView detailHolderImageGif,
      @NonNull DetailGifPlayer detailHolderImageGifContainer,
      @NonNull FrameLayout detailHolderImageRoot,
      @NonNull AppCompatImageView detailHolderImageTag) {
    this.rootView = rootView;
    this.detailHolderImageCover = detailHolderImageCover;
    this.detailHolderImageGif = detailHolderImageGif;
    this.detailHolderImageGifContainer = detailHolderImageGifContainer;
    this.detailHolderImageRoot = detailHolderImageRoot;
    this.detailHolderImageTag = detailHolderImageTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailCommentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.layout_detail_comment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailCommentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id on the view that was
      // missing.
      id = R.id.detail_holder_image_cover;
      SimpleDraweeView detailHolderImageCover = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderImageCover == null) {
        break missingId;
      }

      id = R.id.detail_holder_image_gif;
      GifImageView detailHolderImageGif = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderImageGif == null) {
        break missingId;
      }

      id = R.id.detail_holder_image_gif_container;
      DetailGifPlayer detailHolderImageGifContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderImageGifContainer == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a FrameLayout throws
      // ClassCastException here even when detail_holder_image_tag is also missing.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.detail_holder_image_tag;
      AppCompatImageView detailHolderImageTag = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderImageTag == null) {
        break missingId;
      }

      // rootView1 fills the detailHolderImageRoot slot, after the GIF container and before the
      // tag, matching the constructor's parameter order.
      return new LayoutDetailCommentImageBinding((FrameLayout) rootView,
          detailHolderImageCover, detailHolderImageGif, detailHolderImageGifContainer,
          rootView1, detailHolderImageTag);
    }
    // Example: if only detail_holder_image_gif is absent, the cover lookup passes, the break comes
    // with id equal to R.id.detail_holder_image_gif, and the message ends in
    // ":id/detail_holder_image_gif".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
