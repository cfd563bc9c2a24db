/*
 * Gives typed access to the three required children of the location layout, an image view and two
 * text views under a ConstraintLayout root. Either inflate overload creates the tree and calls
 * bind, which looks each child up once and stores it in a final field, throwing if any is absent.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewLiveLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvLocationDescription;

  @NonNull
  public final TextView tvLocationOpen;

  private ViewLiveLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocation, @NonNull TextView tvLocationDescription,
      @NonNull TextView tvLocationOpen) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.tvLocationDescription = tvLocationDescription;
    this.tvLocationOpen = tvLocationOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root; the add below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveLocationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_description;
      TextView tvLocationDescription = rootView.findViewById(id);
      if (tvLocationDescription == null) {
        break missingId;
      }

      id = R.id.tv_location_open;
      TextView tvLocationOpen = rootView.findViewById(id);
      if (tvLocationOpen == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ViewLiveLocationBinding((ConstraintLayout) rootView, ivLocation,
          tvLocationDescription, tvLocationOpen);
    }
    // id holds the failed ID. For example, if only tv_location_open is missing, both earlier
    // lookups passed and the message names tv_location_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
