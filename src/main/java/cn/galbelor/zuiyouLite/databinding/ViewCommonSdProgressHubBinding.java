/*
 * Binds the view_common_sd_progress_hub layout, a FrameLayout root holding a SimpleDraweeView, a
 * TextView and a LinearLayout, to typed fields. Both inflate methods hand the inflated root to
 * bind. bind checks imageProgress, then textProgress, then viewProgressHub, and uses the root
 * itself as progressContainer. The first child it cannot find becomes the subject of a
 * NullPointerException.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class ViewCommonSdProgressHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView imageProgress;

  /**
   * This is the same object as rootView; the root carries this role, so bind casts it instead of
   * looking it up.
   */
  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final LinearLayout viewProgressHub;

  private ViewCommonSdProgressHubBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView imageProgress, @NonNull FrameLayout progressContainer,
      @NonNull TextView textProgress, @NonNull LinearLayout viewProgressHub) {
    this.rootView = rootView;
    this.imageProgress = imageProgress;
    this.progressContainer = progressContainer;
    this.textProgress = textProgress;
    this.viewProgressHub = viewProgressHub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSdProgressHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonSdProgressHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns this layout's root rather than the parent,
    // keeping bind's input consistent.
    View root = inflater.inflate(R.layout.view_common_sd_progress_hub, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonSdProgressHubBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.imageProgress;
      SimpleDraweeView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      // This cast sits between the lookups; a root that is not a FrameLayout throws
      // ClassCastException here, even when imageProgress was found.
      FrameLayout progressContainer = (FrameLayout) rootView;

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

      return new ViewCommonSdProgressHubBinding((FrameLayout) rootView, imageProgress,
          progressContainer, textProgress, viewProgressHub);
    }
    // For example, if textProgress is missing, viewProgressHub is never searched, and the message
    // names textProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
