/*
 * Binds the activity_download layout, a RelativeLayout root with eight required children including
 * a RecyclerView, a nav bar, a download entry container and three text views, as final fields.
 * inflate produces the view tree and passes its root to bind; bind fetches the children by id in
 * field order and calls the private constructor only after every one is found. Any absent child
 * aborts with a NullPointerException carrying that id's resource name.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RelativeLayout downloadApkEntryContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView testText;

  @NonNull
  public final TextView tvInstallApks;

  @NonNull
  public final AppCompatTextView tvSetting;

  /**
   * Takes views that bind has already confirmed non-null, so no field of a built instance is ever
   * null.
   */
  private ActivityDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RelativeLayout downloadApkEntryContainer,
      @NonNull ImageView icon, @NonNull RelativeLayout navBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView testText, @NonNull TextView tvInstallApks,
      @NonNull AppCompatTextView tvSetting) {
    this.rootView = rootView;
    this.back = back;
    this.downloadApkEntryContainer = downloadApkEntryContainer;
    this.icon = icon;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.testText = testText;
    this.tvInstallApks = tvInstallApks;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, returning a detached tree the caller must add to
    // a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    // A null parent is allowed only with attachToParent false; true with null reaches addView on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.download_apk_entry_container;
      RelativeLayout downloadApkEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadApkEntryContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.test_text;
      TextView testText = ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      id = R.id.tv_install_apks;
      TextView tvInstallApks = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallApks == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      // Declared AppCompatTextView while testText and tvInstallApks are plain TextView; the
      // assignment's cast fails with ClassCastException if the view under tv_setting is not an
      // AppCompatTextView.
      AppCompatTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ActivityDownloadBinding((RelativeLayout) rootView, back, downloadApkEntryContainer,
          icon, navBar, recyclerView, testText, tvInstallApks, tvSetting);
    }
    // Example: with everything up to recycler_view present but test_text absent, the block breaks
    // at the sixth lookup, id holds R.id.test_text, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
