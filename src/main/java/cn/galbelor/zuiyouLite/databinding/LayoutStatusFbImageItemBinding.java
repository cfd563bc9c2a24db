/*
 * Binds the single-image layout_status_fb_image_item layout. inflate creates a FrameLayout root,
 * and bind requires one SimpleDraweeView child, throwing a NullPointerException with that child's
 * resource name if it is absent.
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

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutStatusFbImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView statusFbImageItemImg;

  private LayoutStatusFbImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView statusFbImageItemImg) {
    this.rootView = rootView;
    this.statusFbImageItemImg = statusFbImageItemImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusFbImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusFbImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; even when not attached, parent supplies
    // the LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_status_fb_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusFbImageItemBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only name status_fb_image_item_img when the error path runs.
    int id;
    missingId: {
      id = R.id.status_fb_image_item_img;
      SimpleDraweeView statusFbImageItemImg = ViewBindings.findChildViewById(rootView, id);
      if (statusFbImageItemImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other view type makes this cast throw
      // ClassCastException.
      return new LayoutStatusFbImageItemBinding((FrameLayout) rootView, statusFbImageItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
