/*
 * Binds the views of a list row: a cover image, a progress bar, two containers named downloading
 * and finish, and six text views. inflate builds the row from its layout and passes it to bind,
 * which looks up ten children by id and stops at the first absent one by throwing with its
 * resource name. The outer container field is not looked up at all; it is the root itself, so
 * itemViewContainer and getRoot return the same RelativeLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemDownloadApkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView cover;

  @NonNull
  public final ProgressBar downloadAppProgressbar;

  @NonNull
  public final RelativeLayout downloadingContainer;

  @NonNull
  public final RelativeLayout finishContainer;

  /**
   * Same object as rootView, not a separate child, so changes made through it apply to the whole
   * row.
   */
  @NonNull
  public final RelativeLayout itemViewContainer;

  @NonNull
  public final TextView tvApkSofarTotalSize;

  @NonNull
  public final TextView tvApkname;

  @NonNull
  public final TextView tvApknameLoading;

  @NonNull
  public final TextView tvApksize;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvOption;

  private ItemDownloadApkBinding(@NonNull RelativeLayout rootView, @NonNull WebImageView cover,
      @NonNull ProgressBar downloadAppProgressbar, @NonNull RelativeLayout downloadingContainer,
      @NonNull RelativeLayout finishContainer, @NonNull RelativeLayout itemViewContainer,
      @NonNull TextView tvApkSofarTotalSize, @NonNull TextView tvApkname,
      @NonNull TextView tvApknameLoading, @NonNull TextView tvApksize, @NonNull TextView tvInstall,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.cover = cover;
    this.downloadAppProgressbar = downloadAppProgressbar;
    this.downloadingContainer = downloadingContainer;
    this.finishContainer = finishContainer;
    this.itemViewContainer = itemViewContainer;
    this.tvApkSofarTotalSize = tvApkSofarTotalSize;
    this.tvApkname = tvApkname;
    this.tvApknameLoading = tvApknameLoading;
    this.tvApksize = tvApksize;
    this.tvInstall = tvInstall;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadApkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row, not the parent, is returned; the manual addView attaches it
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_download_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadApkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failed id available after break; lookups run in
      // field order, so the first missing child is the one reported.
      id = R.id.cover;
      WebImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.download_app_progressbar;
      ProgressBar downloadAppProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadAppProgressbar == null) {
        break missingId;
      }

      id = R.id.downloading_container;
      RelativeLayout downloadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadingContainer == null) {
        break missingId;
      }

      id = R.id.finish_container;
      RelativeLayout finishContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishContainer == null) {
        break missingId;
      }

      // No lookup and no id change here, because the container is the root; if this cast fails,
      // the ClassCastException escapes instead of the missing-view error.
      RelativeLayout itemViewContainer = (RelativeLayout) rootView;

      id = R.id.tv_apk_sofar_total_size;
      TextView tvApkSofarTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSofarTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_apkname;
      TextView tvApkname = ViewBindings.findChildViewById(rootView, id);
      if (tvApkname == null) {
        break missingId;
      }

      id = R.id.tv_apkname_loading;
      TextView tvApknameLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvApknameLoading == null) {
        break missingId;
      }

      id = R.id.tv_apksize;
      TextView tvApksize = ViewBindings.findChildViewById(rootView, id);
      if (tvApksize == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // Reached only after all ten lookups passed; the root is cast again to fill rootView, giving
      // the same object as itemViewContainer.
      return new ItemDownloadApkBinding((RelativeLayout) rootView, cover, downloadAppProgressbar,
          downloadingContainer, finishContainer, itemViewContainer, tvApkSofarTotalSize, tvApkname,
          tvApknameLoading, tvApksize, tvInstall, tvOption);
    }
    // Reached only through a break; id then holds the missing child's id, resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
