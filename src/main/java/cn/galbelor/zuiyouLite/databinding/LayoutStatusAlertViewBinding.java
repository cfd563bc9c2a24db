/*
 * Binds a layout that is inflated straight into a parent the caller supplies, and exposes its one
 * image view. The parent is required and becomes the binding's root. As a result, getRoot()
 * returns that parent, not a newly created view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutStatusAlertViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView alertImage;

  private LayoutStatusAlertViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView alertImage) {
    this.rootView = rootView;
    this.alertImage = alertImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the children end up
    // under parent, where bind finds them below.
    inflater.inflate(R.layout.layout_status_alert_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStatusAlertViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.alert_image;
      AppCompatImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      // rootView is stored without a cast because it is whatever parent the caller gave.
      return new LayoutStatusAlertViewBinding(rootView, alertImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
