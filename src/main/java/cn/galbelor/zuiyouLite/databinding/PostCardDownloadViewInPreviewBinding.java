/*
 * Wraps a preview download layout whose root must be a RelativeLayout, exposing its icon, circular
 * progress and progress container. The one-argument inflate delegates with no parent and no
 * attachment. The three-argument form inflates, optionally attaches, and passes the new root to
 * bind. bind locates each child in a fixed order and throws an exception naming the first one
 * missing.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class PostCardDownloadViewInPreviewBinding implements ViewBinding {
  /**
   * Narrowed to RelativeLayout by the cast in bind, so getRoot can return that type without a
   * further cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CirclePercentProgress progress;

  @NonNull
  public final FrameLayout progressContainer;

  private PostCardDownloadViewInPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull CirclePercentProgress progress,
      @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCardDownloadViewInPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is returned detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCardDownloadViewInPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the parent supply layout params, while attachment
    // stays under attachToParent's control below.
    View root = inflater.inflate(R.layout.post_card_download_view_in_preview, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks for attachment, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCardDownloadViewInPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, progress, progress_container, and id always holds the one being tried, so
    // the error names the first miss.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      CirclePercentProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a RelativeLayout
      // fails here with a ClassCastException rather than the missing-id error.
      return new PostCardDownloadViewInPreviewBinding((RelativeLayout) rootView, icon, progress,
          progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
