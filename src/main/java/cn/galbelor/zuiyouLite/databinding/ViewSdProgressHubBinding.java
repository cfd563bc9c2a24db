/*
 * Binds the progress hub layout and exposes a plain ImageView, a SimpleDraweeView, a text view and
 * an inner LinearLayout alongside the FrameLayout root. inflate builds
 * R.layout.view_sd_progress_hub and hands the root to bind. bind looks up the four children in
 * order and builds the binding only when every lookup succeeds. The constructor is private, so
 * bind is the only way to get an instance, and all fields are non-null on any instance a caller
 * holds.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class ViewSdProgressHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageProgress;

  /**
   * Image view from the Fresco drawee library. bind requires it as well as imageProgress, so the
   * layout must declare both.
   */
  @NonNull
  public final SimpleDraweeView imageProgressWebp;

  @NonNull
  public final TextView textProgress;

  /**
   * An inner container, separate from the FrameLayout root that getRoot returns.
   */
  @NonNull
  public final LinearLayout viewProgressHub;

  private ViewSdProgressHubBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageProgress, @NonNull SimpleDraweeView imageProgressWebp,
      @NonNull TextView textProgress, @NonNull LinearLayout viewProgressHub) {
    this.rootView = rootView;
    this.imageProgress = imageProgress;
    this.imageProgressWebp = imageProgressWebp;
    this.textProgress = textProgress;
    this.viewProgressHub = viewProgressHub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSdProgressHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSdProgressHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true while parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.view_sd_progress_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSdProgressHubBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the error path with id still holding that lookup's ID. For
    // example, if imageProgress is found but imageProgress_webp is absent, the message names
    // imageProgress_webp.
    missingId: {
      id = R.id.imageProgress;
      ImageView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.imageProgress_webp;
      SimpleDraweeView imageProgressWebp = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressWebp == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressHub;
      LinearLayout viewProgressHub = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressHub == null) {
        break missingId;
      }

      return new ViewSdProgressHubBinding((FrameLayout) rootView, imageProgress, imageProgressWebp,
          textProgress, viewProgressHub);
    }
    // Reached only through a break, and turns the failing ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
