/*
 * Binds the media alert layout, whose LinearLayout root contains one required FrameLayout. Both
 * inflate overloads go through bind. bind either builds the binding or throws a
 * NullPointerException carrying the resource name of the missing child.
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
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutMediaAlertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mediaAlertArrowLayout;

  private LayoutMediaAlertViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mediaAlertArrowLayout) {
    this.rootView = rootView;
    this.mediaAlertArrowLayout = mediaAlertArrowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, which leaves the caller to decide where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attaching under this method's
    // control. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_media_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaAlertViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // With only one required child, the break can only be taken when media_alert_arrow_layout is
    // missing.
    missingId: {
      id = R.id.media_alert_arrow_layout;
      FrameLayout mediaAlertArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaAlertArrowLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMediaAlertViewBinding((LinearLayout) rootView, mediaAlertArrowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
