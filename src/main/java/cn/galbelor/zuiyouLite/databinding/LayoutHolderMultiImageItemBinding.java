/*
 * Holds typed references to the two children of a FrameLayout layout: a SmoothScaleImageView and
 * an ArcProgressView. inflate builds the views and passes the root to bind. bind looks up both ids
 * in order and creates the binding only if both exist. The first absent id is reported through a
 * NullPointerException carrying its resource name.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.widget.ArcProgressView;
import cn.galbelor.zuiyouLite.ui.preview.wight.SmoothScaleImageView;

import sg.selsavik.R;

public final class LayoutHolderMultiImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmoothScaleImageView detailMultiImage;

  @NonNull
  public final ArcProgressView detailMultiLoading;

  private LayoutHolderMultiImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull SmoothScaleImageView detailMultiImage,
      @NonNull ArcProgressView detailMultiLoading) {
    this.rootView = rootView;
    this.detailMultiImage = detailMultiImage;
    this.detailMultiLoading = detailMultiLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHolderMultiImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHolderMultiImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view stays the layout's own root, which bind
    // needs. Attaching, when requested, happens afterward through addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_holder_multi_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHolderMultiImageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // detail_multi_image is checked first, so if both ids are absent the message names
    // detail_multi_image and the second lookup never runs.
    missingId: {
      id = R.id.detail_multi_image;
      SmoothScaleImageView detailMultiImage = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiImage == null) {
        break missingId;
      }

      id = R.id.detail_multi_loading;
      ArcProgressView detailMultiLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiLoading == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed. A root of another type that
      // still holds both children throws ClassCastException here.
      return new LayoutHolderMultiImageItemBinding((FrameLayout) rootView, detailMultiImage,
          detailMultiLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
