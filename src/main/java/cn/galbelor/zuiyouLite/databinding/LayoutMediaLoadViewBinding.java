/*
 * Binds the media loading layout: a LinearLayout root holding an icon, an info text and a
 * CirclePercentProgress, each found by id. A caller gets a binding either by inflating the layout
 * through inflate or by handing an already inflated view to bind, and inflate always finishes by
 * calling bind. bind looks the three views up in order and stops at the first one that is absent.
 * It then turns that id into a readable name for the exception.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class LayoutMediaLoadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView holderMediaDownloadIcon;

  @NonNull
  public final TextView holderMediaDownloadInfo;

  @NonNull
  public final CirclePercentProgress holderMediaDownloadProgress;

  /**
   * Private, and bind is its only caller, so every field is non-null by construction.
   */
  private LayoutMediaLoadViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView holderMediaDownloadIcon, @NonNull TextView holderMediaDownloadInfo,
      @NonNull CirclePercentProgress holderMediaDownloadProgress) {
    this.rootView = rootView;
    this.holderMediaDownloadIcon = holderMediaDownloadIcon;
    this.holderMediaDownloadInfo = holderMediaDownloadInfo;
    this.holderMediaDownloadProgress = holderMediaDownloadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_media_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaLoadViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups run icon, then info, then progress, and the id reported on failure is the first
    // missing one in that order.
    missingId: {
      id = R.id.holder_media_download_icon;
      ImageView holderMediaDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaDownloadIcon == null) {
        break missingId;
      }

      id = R.id.holder_media_download_info;
      TextView holderMediaDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaDownloadInfo == null) {
        break missingId;
      }

      id = R.id.holder_media_download_progress;
      // findChildViewById is generic, so the type is checked only by the cast at this assignment.
      // A view with this id that is not a CirclePercentProgress throws ClassCastException instead
      // of reaching the null check.
      CirclePercentProgress holderMediaDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaDownloadProgress == null) {
        break missingId;
      }

      return new LayoutMediaLoadViewBinding((LinearLayout) rootView, holderMediaDownloadIcon,
          holderMediaDownloadInfo, holderMediaDownloadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
