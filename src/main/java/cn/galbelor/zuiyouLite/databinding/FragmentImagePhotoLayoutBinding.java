/*
 * Binds the image photo layout, whose root is a DragZoomLayout holding a loading image, a
 * SmoothScaleImageView and a RelativeLayout. bind casts the root, finds the three children by id
 * and throws with the missing id's name if one is absent; inflate only creates the tree and, when
 * asked, attaches it before calling bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.zuiyouLite.ui.preview.wight.SmoothScaleImageView;

public final class FragmentImagePhotoLayoutBinding implements ViewBinding {
  /**
   * The view returned by getRoot; named rootLayout because the public field rootView holds a child
   * with id rootView, not the root.
   */
  @NonNull
  private final DragZoomLayout rootLayout;

  /**
   * Same object as rootLayout, taken by casting the bound view rather than by lookup.
   */
  @NonNull
  public final DragZoomLayout dragZoomLayout;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final SmoothScaleImageView photoView;

  @NonNull
  public final RelativeLayout rootView;

  private FragmentImagePhotoLayoutBinding(@NonNull DragZoomLayout rootLayout,
      @NonNull DragZoomLayout dragZoomLayout, @NonNull ImageView imageLoading,
      @NonNull SmoothScaleImageView photoView, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.dragZoomLayout = dragZoomLayout;
    this.imageLoading = imageLoading;
    this.photoView = photoView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DragZoomLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentImagePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePhotoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a DragZoomLayout throws ClassCastException before any
      // child is searched.
      DragZoomLayout dragZoomLayout = (DragZoomLayout) rootView;

      id = R.id.image_loading;
      ImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.photoView;
      SmoothScaleImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The child's id is rootView, so the local is named rootViewLayout to keep it apart from the
      // parameter rootView, which stays the search root and the object cast in the constructor
      // call.
      id = R.id.rootView;
      RelativeLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      return new FragmentImagePhotoLayoutBinding((DragZoomLayout) rootView, dragZoomLayout,
          imageLoading, photoView, rootViewLayout);
    }
    // Reached only by a break, with id left on the first of image_loading, photoView or rootView
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
