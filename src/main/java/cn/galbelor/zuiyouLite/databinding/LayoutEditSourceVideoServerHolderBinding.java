/*
 * Binds the video-source holder layout. An AspectRatioFrameLayout root holds a cover view, the
 * image and a duration text, plus a download area with an icon, a progress ring and a waiting
 * drawee, and a selection click area with its icon. inflate creates the view, and bind looks up
 * the nine children by id in a fixed order. It returns a holder whose public final fields all
 * point into that one root. A missing child stops the walk with a NullPointerException naming it,
 * while a child of the wrong class fails at its assignment with a ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutEditSourceVideoServerHolderBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final View videoServerSourceCover;

  @NonNull
  public final FrameLayout videoServerSourceDownload;

  @NonNull
  public final ImageView videoServerSourceDownloadIcon;

  @NonNull
  public final CirclePercentProgress videoServerSourceDownloadProgress;

  @NonNull
  public final SimpleDraweeView videoServerSourceDownloadWait;

  @NonNull
  public final TextView videoServerSourceDuration;

  @NonNull
  public final SimpleDraweeView videoServerSourceImage;

  @NonNull
  public final FrameLayout videoServerSourceSelectClick;

  @NonNull
  public final ImageView videoServerSourceSelectIcon;

  private LayoutEditSourceVideoServerHolderBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull View videoServerSourceCover, @NonNull FrameLayout videoServerSourceDownload,
      @NonNull ImageView videoServerSourceDownloadIcon,
      @NonNull CirclePercentProgress videoServerSourceDownloadProgress,
      @NonNull SimpleDraweeView videoServerSourceDownloadWait,
      @NonNull TextView videoServerSourceDuration,
      @NonNull SimpleDraweeView videoServerSourceImage,
      @NonNull FrameLayout videoServerSourceSelectClick,
      @NonNull ImageView videoServerSourceSelectIcon) {
    this.rootView = rootView;
    this.videoServerSourceCover = videoServerSourceCover;
    this.videoServerSourceDownload = videoServerSourceDownload;
    this.videoServerSourceDownloadIcon = videoServerSourceDownloadIcon;
    this.videoServerSourceDownloadProgress = videoServerSourceDownloadProgress;
    this.videoServerSourceDownloadWait = videoServerSourceDownloadWait;
    this.videoServerSourceDuration = videoServerSourceDuration;
    this.videoServerSourceImage = videoServerSourceImage;
    this.videoServerSourceSelectClick = videoServerSourceSelectClick;
    this.videoServerSourceSelectIcon = videoServerSourceSelectIcon;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditSourceVideoServerHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, so its own layout attributes
    // are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditSourceVideoServerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root and bind can cast it to
    // AspectRatioFrameLayout. Attaching happens through addView, so attachToParent true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_edit_source_video_server_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditSourceVideoServerHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.video_server_source_cover;
      // The cover is typed as plain View, so whatever class the layout uses for it is accepted;
      // only its presence is checked.
      View videoServerSourceCover = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceCover == null) {
        break missingId;
      }

      id = R.id.video_server_source_download;
      FrameLayout videoServerSourceDownload = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceDownload == null) {
        break missingId;
      }

      id = R.id.video_server_source_download_icon;
      ImageView videoServerSourceDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceDownloadIcon == null) {
        break missingId;
      }

      id = R.id.video_server_source_download_progress;
      CirclePercentProgress videoServerSourceDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceDownloadProgress == null) {
        break missingId;
      }

      id = R.id.video_server_source_download_wait;
      SimpleDraweeView videoServerSourceDownloadWait = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceDownloadWait == null) {
        break missingId;
      }

      id = R.id.video_server_source_duration;
      // Lookups follow field order. Reordering these steps would change which id is reported when
      // several are missing, but not the result when all are present.
      TextView videoServerSourceDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceDuration == null) {
        break missingId;
      }

      id = R.id.video_server_source_image;
      SimpleDraweeView videoServerSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceImage == null) {
        break missingId;
      }

      id = R.id.video_server_source_select_click;
      FrameLayout videoServerSourceSelectClick = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceSelectClick == null) {
        break missingId;
      }

      id = R.id.video_server_source_select_icon;
      ImageView videoServerSourceSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoServerSourceSelectIcon == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not an AspectRatioFrameLayout, for example when bind is called on
      // some other view.
      return new LayoutEditSourceVideoServerHolderBinding((AspectRatioFrameLayout) rootView,
          videoServerSourceCover, videoServerSourceDownload, videoServerSourceDownloadIcon,
          videoServerSourceDownloadProgress, videoServerSourceDownloadWait, videoServerSourceDuration,
          videoServerSourceImage, videoServerSourceSelectClick, videoServerSourceSelectIcon);
    }
    // id holds the last id tried, which is the missing one. Example: an absent duration text
    // yields a message ending in id/video_server_source_duration, while the image and both select
    // views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
