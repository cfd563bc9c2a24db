/*
 * Wraps a layout that is a single ImageView with no children, so the binding exposes only that
 * image as its root. inflate creates the view and bind null-checks and casts it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class OfficialEmptyImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private OfficialEmptyImgBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialEmptyImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialEmptyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and attaching is done by
    // hand afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.official_empty_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialEmptyImgBinding bind(@NonNull View rootView) {
    // No child lookups happen, so this test is what rejects a null root, failing with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    return new OfficialEmptyImgBinding((ImageView) rootView);
  }
}
