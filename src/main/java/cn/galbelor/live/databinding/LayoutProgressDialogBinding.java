/*
 * Wraps a layout with a FrameLayout root that holds an image, a text view and a LinearLayout,
 * exposing them as final fields. Both inflate overloads build a detached root, optionally add it
 * to a parent, and pass it to bind. bind resolves the three ids in order and throws on the first
 * absent one.
 */
package cn.galbelor.live.databinding;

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

import cn.galbelor.live.R;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageProgress;

  @NonNull
  public final TextView textProgress;

  /**
   * This view is found by id anywhere under the root. bind does not check whether it contains
   * imageProgress and textProgress or sits beside them.
   */
  @NonNull
  public final LinearLayout viewProgressHub;

  private LayoutProgressDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageProgress, @NonNull TextView textProgress,
      @NonNull LinearLayout viewProgressHub) {
    this.rootView = rootView;
    this.imageProgress = imageProgress;
    this.textProgress = textProgress;
    this.viewProgressHub = viewProgressHub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are ignored and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView does the attaching afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageProgress;
      ImageView imageProgress = rootView.findViewById(id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressHub;
      LinearLayout viewProgressHub = rootView.findViewById(id);
      if (viewProgressHub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, matching getRoot's return type.
      return new LayoutProgressDialogBinding((FrameLayout) rootView, imageProgress, textProgress,
          viewProgressHub);
    }
    // For example, a missing textProgress leaves id at R.id.textProgress, so the message names it
    // even though imageProgress was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
