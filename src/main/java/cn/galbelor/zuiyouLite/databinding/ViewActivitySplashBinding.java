/*
 * Binds the view_activity_splash layout, a LinearLayout root holding a WebImageView, two logo
 * views and a skip text view. Inflation always goes through bind. bind fetches the four children
 * in a fixed order: image, logo_bottom, logo_top, skip. It builds the binding only when every one
 * is found, and otherwise throws a NullPointerException naming the first gap.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ViewActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView image;

  @NonNull
  public final RelativeLayout logoBottom;

  @NonNull
  public final AppCompatImageView logoTop;

  @NonNull
  public final AppCompatTextView skip;

  private ViewActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull WebImageView image,
      @NonNull RelativeLayout logoBottom, @NonNull AppCompatImageView logoTop,
      @NonNull AppCompatTextView skip) {
    this.rootView = rootView;
    this.image = image;
    this.logoBottom = logoBottom;
    this.logoTop = logoTop;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.view_activity_splash, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivitySplashBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Each lookup records its id before searching, then breaks out of this block on null, skipping
    // the constructor call and falling through to the throw. If several views are missing, only
    // the earliest in this sequence is reported.
    missingId: {
      id = R.id.image;
      WebImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo_bottom;
      RelativeLayout logoBottom = ViewBindings.findChildViewById(rootView, id);
      if (logoBottom == null) {
        break missingId;
      }

      id = R.id.logo_top;
      AppCompatImageView logoTop = ViewBindings.findChildViewById(rootView, id);
      if (logoTop == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new ViewActivitySplashBinding((LinearLayout) rootView, image, logoBottom, logoTop,
          skip);
    }
    // For example, if image, logo_bottom and logo_top resolve but skip does not, id still equals
    // R.id.skip, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
