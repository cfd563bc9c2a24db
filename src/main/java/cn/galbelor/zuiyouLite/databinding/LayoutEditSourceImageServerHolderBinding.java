/*
 * Binds the image-source holder layout. Its root is an AspectRatioFrameLayout containing the
 * image, a download area with an icon, a progress ring and a waiting drawee, and a selection click
 * area with its icon. Both inflate overloads inflate the same layout resource and pass the new
 * view to bind. bind resolves the seven children by id in declaration order and constructs the
 * holder only when every one is found. The fields are final, so an instance keeps pointing at the
 * views it was bound to.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutEditSourceImageServerHolderBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final FrameLayout imageServerSourceDownload;

  @NonNull
  public final ImageView imageServerSourceDownloadIcon;

  @NonNull
  public final CirclePercentProgress imageServerSourceDownloadProgress;

  @NonNull
  public final SimpleDraweeView imageServerSourceDownloadWait;

  @NonNull
  public final SimpleDraweeView imageServerSourceImage;

  @NonNull
  public final FrameLayout imageServerSourceSelectClick;

  @NonNull
  public final ImageView imageServerSourceSelectIcon;

  private LayoutEditSourceImageServerHolderBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull FrameLayout imageServerSourceDownload,
      @NonNull ImageView imageServerSourceDownloadIcon,
      @NonNull CirclePercentProgress imageServerSourceDownloadProgress,
      @NonNull SimpleDraweeView imageServerSourceDownloadWait,
      @NonNull SimpleDraweeView imageServerSourceImage,
      @NonNull FrameLayout imageServerSourceSelectClick,
      @NonNull ImageView imageServerSourceSelectIcon) {
    this.rootView = rootView;
    this.imageServerSourceDownload = imageServerSourceDownload;
    this.imageServerSourceDownloadIcon = imageServerSourceDownloadIcon;
    this.imageServerSourceDownloadProgress = imageServerSourceDownloadProgress;
    this.imageServerSourceDownloadWait = imageServerSourceDownloadWait;
    this.imageServerSourceImage = imageServerSourceImage;
    this.imageServerSourceSelectClick = imageServerSourceSelectClick;
    this.imageServerSourceSelectIcon = imageServerSourceSelectIcon;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditSourceImageServerHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated for the root, so layout attributes on the
    // layout's root element are not applied until a parent gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditSourceImageServerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. With true, inflate would return parent,
    // and bind would then cast parent rather than the new root. Attaching is done by addView
    // afterwards instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_source_image_server_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditSourceImageServerHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.image_server_source_download;
      FrameLayout imageServerSourceDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageServerSourceDownload == null) {
        break missingId;
      }

      id = R.id.image_server_source_download_icon;
      ImageView imageServerSourceDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageServerSourceDownloadIcon == null) {
        break missingId;
      }

      id = R.id.image_server_source_download_progress;
      // CirclePercentProgress comes from the app's widget package. The assignment checks that the
      // found view is that class and throws ClassCastException if a view of another class has this
      // id.
      CirclePercentProgress imageServerSourceDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageServerSourceDownloadProgress == null) {
        break missingId;
      }

      id = R.id.image_server_source_download_wait;
      SimpleDraweeView imageServerSourceDownloadWait = ViewBindings.findChildViewById(rootView, id);
      if (imageServerSourceDownloadWait == null) {
        break missingId;
      }

      id = R.id.image_server_source_image;
      SimpleDraweeView imageServerSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (imageServerSourceImage == null) {
        break missingId;
      }

      id = R.id.image_server_source_select_click;
      FrameLayout imageServerSourceSelectClick = ViewBindings.findChildViewById(rootView, id);
      if (imageServerSourceSelectClick == null) {
        break missingId;
      }

      id = R.id.image_server_source_select_icon;
      ImageView imageServerSourceSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageServerSourceSelectIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast requires the layout's top
      // view to be an AspectRatioFrameLayout. Every field points into this one root, so the holder
      // describes only the hierarchy passed to bind.
      return new LayoutEditSourceImageServerHolderBinding((AspectRatioFrameLayout) rootView,
          imageServerSourceDownload, imageServerSourceDownloadIcon,
          imageServerSourceDownloadProgress, imageServerSourceDownloadWait, imageServerSourceImage,
          imageServerSourceSelectClick, imageServerSourceSelectIcon);
    }
    // Example: if the progress view is absent, id still holds
    // image_server_source_download_progress. The message appends that id in getResourceName's
    // package:id/name form, and the later four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
