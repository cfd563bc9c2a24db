/*
 * Gives typed access to the activity_download_apks layout: a RelativeLayout root containing an
 * image view named back, an empty-state view, a nav bar and a RecyclerView. Callers inflate
 * through either overload, both ending in bind, which locates the four children in that order and
 * fails with a NullPointerException naming the first one absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public final class ActivityDownloadApksBinding implements ViewBinding {
  /**
   * getRoot returns this as RelativeLayout, the type bind casts the inflated root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final CustomEmptyView customEmptyView;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDownloadApksBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull CustomEmptyView customEmptyView,
      @NonNull RelativeLayout navBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.customEmptyView = customEmptyView;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadApksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadApksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's top view, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_download_apks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadApksBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The id resource is custom_empty_view while the field is customEmptyView; a failure here
      // reports the resource name, not the field name.
      id = R.id.custom_empty_view;
      CustomEmptyView customEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (customEmptyView == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached with all four views found; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ActivityDownloadApksBinding((RelativeLayout) rootView, back, customEmptyView,
          navBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
