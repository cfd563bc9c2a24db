/*
 * Binds the fragment_media_browse_gif layout, whose root is a DragZoomLayout, exposing a
 * GifImageView, a loading ImageView, a SimpleDraweeView and an inner FrameLayout with id rootView.
 * inflate builds the tree and passes it to bind, which casts the root, looks up the four children
 * in order, and then either constructs the binding or throws naming the first absent id. The root
 * object is stored twice: as the private rootView_ returned by getRoot and as the public
 * dragZoomLayout. The public rootView field is a separate descendant.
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

import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.droidsonroids.gif.GifImageView;

import sg.selsavik.R;
public final class FragmentMediaBrowseGifBinding implements ViewBinding {
  @NonNull
  private final DragZoomLayout rootView_;

  @NonNull
  public final DragZoomLayout dragZoomLayout;

  @NonNull
  public final GifImageView ivGif;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final SimpleDraweeView ivThumb;

  /**
   * Despite its name, this holds the descendant found by R.id.rootView, not the object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootView;

  private FragmentMediaBrowseGifBinding(@NonNull DragZoomLayout rootView_,
      @NonNull DragZoomLayout dragZoomLayout, @NonNull GifImageView ivGif,
      @NonNull ImageView ivLoading, @NonNull SimpleDraweeView ivThumb,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.dragZoomLayout = dragZoomLayout;
    this.ivGif = ivGif;
    this.ivLoading = ivLoading;
    this.ivThumb = ivThumb;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DragZoomLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMediaBrowseGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBrowseGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_media_browse_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBrowseGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-id NullPointerException.
      DragZoomLayout dragZoomLayout = (DragZoomLayout) rootView;

      // id is set before each lookup, so the failure path reports the first missing view in the
      // order ivGif, ivLoading, ivThumb, rootView.
      id = R.id.ivGif;
      GifImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      SimpleDraweeView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.rootView;
      FrameLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      // The first two constructor arguments are the same object, which is why getRoot and
      // dragZoomLayout always agree.
      return new FragmentMediaBrowseGifBinding((DragZoomLayout) rootView, dragZoomLayout, ivGif,
          ivLoading, ivThumb, rootViewLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
