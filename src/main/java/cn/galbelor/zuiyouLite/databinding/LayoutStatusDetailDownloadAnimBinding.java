/*
 * Binds a layout with a single ImageView under a FrameLayout root. The one-argument inflate
 * inflates with no parent, and the three-argument form can attach the result itself. Both then
 * call bind, which finds the image by ID or throws an exception naming the missing ID.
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

public final class LayoutStatusDetailDownloadAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadAnimImage;

  private LayoutStatusDetailDownloadAnimBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView downloadAnimImage) {
    this.rootView = rootView;
    this.downloadAnimImage = downloadAnimImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusDetailDownloadAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusDetailDownloadAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the root take layout params from parent.
    // The view is then added only once, by addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_detail_download_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusDetailDownloadAnimBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.download_anim_image;
      ImageView downloadAnimImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadAnimImage == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout's root has another type.
      return new LayoutStatusDetailDownloadAnimBinding((FrameLayout) rootView, downloadAnimImage);
    }
    // Only the break path reaches this line, with id set to R.id.download_anim_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
