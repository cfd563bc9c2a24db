/*
 * Wraps the download_grid_item layout, whose root view is itself a DownloadGrid and has no child
 * lookups. Either inflate overload builds that root and passes it to bind, which checks it and
 * casts it to DownloadGrid for getRoot().
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.ui.me.download.DownloadGrid;

public final class DownloadGridItemBinding implements ViewBinding {
  @NonNull
  private final DownloadGrid rootView;

  private DownloadGridItemBinding(@NonNull DownloadGrid rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DownloadGrid getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; adding happens in the check below,
    // which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.download_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadGridItemBinding bind(@NonNull View rootView) {
    // Passing null fails early with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a DownloadGrid fails here with ClassCastException.
    return new DownloadGridItemBinding((DownloadGrid) rootView);
  }
}
