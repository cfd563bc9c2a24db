/*
 * Wraps the ui_fresco_thumbnail layout, whose root is itself a SimpleDraweeView, in a binding that
 * has no child fields. The inflate methods lead to bind, which only validates and casts the root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class UiFrescoThumbnailBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private UiFrescoThumbnailBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFrescoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFrescoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root; when it is requested,
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.ui_fresco_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFrescoThumbnailBinding bind(@NonNull View rootView) {
    // The layout has no required children, so the only checks are this null test and the cast
    // below, which throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiFrescoThumbnailBinding((SimpleDraweeView) rootView);
  }
}
