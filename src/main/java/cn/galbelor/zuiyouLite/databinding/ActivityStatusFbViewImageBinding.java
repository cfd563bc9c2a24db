/*
 * Holds typed references to the four views of the activity_status_fb_view_image layout. Both
 * inflate overloads inflate the layout without attaching it, optionally add the root to parent,
 * and then call bind. bind looks up the back, info, list and top bar views in that order. It
 * throws naming the first absent ID, or builds the binding through the private constructor.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ActivityStatusFbViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView statusFbViewImageBack;

  @NonNull
  public final TextView statusFbViewImageInfo;

  @NonNull
  public final RecyclerView statusFbViewImageList;

  @NonNull
  public final FrameLayout statusFbViewImageTopBar;

  /**
   * The constructor is private, so instances come only from bind, with every view already checked
   * for non-null.
   */
  private ActivityStatusFbViewImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView statusFbViewImageBack, @NonNull TextView statusFbViewImageInfo,
      @NonNull RecyclerView statusFbViewImageList,
      @NonNull FrameLayout statusFbViewImageTopBar) {
    this.rootView = rootView;
    this.statusFbViewImageBack = statusFbViewImageBack;
    this.statusFbViewImageInfo = statusFbViewImageInfo;
    this.statusFbViewImageList = statusFbViewImageList;
    this.statusFbViewImageTopBar = statusFbViewImageTopBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusFbViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusFbViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_status_fb_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusFbViewImageBinding bind(@NonNull View rootView) {
    int id;
    // Code after this block runs only when a break fires, and by then id holds the ID that failed.
    missingId: {
      id = R.id.status_fb_view_image_back;
      ImageView statusFbViewImageBack = ViewBindings.findChildViewById(rootView, id);
      if (statusFbViewImageBack == null) {
        break missingId;
      }

      id = R.id.status_fb_view_image_info;
      TextView statusFbViewImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusFbViewImageInfo == null) {
        break missingId;
      }

      id = R.id.status_fb_view_image_list;
      RecyclerView statusFbViewImageList = ViewBindings.findChildViewById(rootView, id);
      if (statusFbViewImageList == null) {
        break missingId;
      }

      id = R.id.status_fb_view_image_top_bar;
      FrameLayout statusFbViewImageTopBar = ViewBindings.findChildViewById(rootView, id);
      if (statusFbViewImageTopBar == null) {
        break missingId;
      }

      // The cast of rootView happens after all four lookups, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-ID error.
      return new ActivityStatusFbViewImageBinding((FrameLayout) rootView, statusFbViewImageBack,
          statusFbViewImageInfo, statusFbViewImageList, statusFbViewImageTopBar);
    }
    // Example: if only status_fb_view_image_list is missing, the back and info lookups pass and
    // the message names the list ID. The top bar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
