/*
 * Binds the media-downloaded header layout, whose root is itself a LinearLayout and has no
 * children looked up by id. The inflate overloads build the root detached from any parent and then
 * call bind. bind casts that root and stores the same object both as the private root and as the
 * public bottomSheetRootView.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class ViewHeaderMediaDownloadedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetRootView;

  private ViewHeaderMediaDownloadedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetRootView) {
    this.rootView = rootView;
    this.bottomSheetRootView = bottomSheetRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMediaDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMediaDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout parameters, and the
    // returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_header_media_downloaded, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMediaDownloadedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout bottomSheetRootView = (LinearLayout) rootView;

    return new ViewHeaderMediaDownloadedBinding((LinearLayout) rootView, bottomSheetRootView);
  }
}
