/*
 * Holds typed references to the twenty-one child views of the activity_status_fb layout, so
 * callers reach them without their own findViewById calls. Both inflate overloads inflate the
 * layout and then call bind. bind looks up each view by ID in a fixed order, throws on the first
 * one that is absent, and passes the root and all found views to the private constructor. Every
 * field is final and set once, so a binding always describes the view tree it was built from.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class ActivityStatusFbBinding implements ViewBinding {
  /**
   * Root of the layout. It is the view given to bind, cast to FrameLayout, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView statusFbBack;

  @NonNull
  public final FrameLayout statusFbClear;

  @NonNull
  public final LinearLayout statusFbDownload;

  @NonNull
  public final ImageView statusFbDownloadIcon;

  @NonNull
  public final TextView statusFbDownloadInfo;

  @NonNull
  public final CirclePercentProgress statusFbDownloadProgress;

  @NonNull
  public final EditText statusFbEdit;

  @NonNull
  public final LinearLayout statusFbEmpty;

  @NonNull
  public final TextView statusFbGet;

  @NonNull
  public final FrameLayout statusFbGetBack;

  @NonNull
  public final SimpleDraweeView statusFbGetLoading;

  @NonNull
  public final CardView statusFbImageContainer;

  @NonNull
  public final TextView statusFbImageInfo;

  @NonNull
  public final RecyclerView statusFbImageList;

  @NonNull
  public final LinearLayout statusFbImageMulti;

  @NonNull
  public final PressListenerView statusFbPressListener;

  @NonNull
  public final LinearLayout statusFbResult;

  @NonNull
  public final CardView statusFbVideoContainer;

  @NonNull
  public final SimpleDraweeView statusFbVideoCover;

  @NonNull
  public final TextView statusFbVideoDuration;

  @NonNull
  public final TextView statusFbVideoInfo;

  /**
   * The constructor is private, so bind is the only way to get an instance. It does no checks of
   * its own because bind has already rejected every null view.
   */
  private ActivityStatusFbBinding(@NonNull FrameLayout rootView, @NonNull ImageView statusFbBack,
      @NonNull FrameLayout statusFbClear, @NonNull LinearLayout statusFbDownload,
      @NonNull ImageView statusFbDownloadIcon, @NonNull TextView statusFbDownloadInfo,
      @NonNull CirclePercentProgress statusFbDownloadProgress, @NonNull EditText statusFbEdit,
      @NonNull LinearLayout statusFbEmpty, @NonNull TextView statusFbGet,
      @NonNull FrameLayout statusFbGetBack, @NonNull SimpleDraweeView statusFbGetLoading,
      @NonNull CardView statusFbImageContainer, @NonNull TextView statusFbImageInfo,
      @NonNull RecyclerView statusFbImageList, @NonNull LinearLayout statusFbImageMulti,
      @NonNull PressListenerView statusFbPressListener, @NonNull LinearLayout statusFbResult,
      @NonNull CardView statusFbVideoContainer, @NonNull SimpleDraweeView statusFbVideoCover,
      @NonNull TextView statusFbVideoDuration, @NonNull TextView statusFbVideoInfo) {
    this.rootView = rootView;
    this.statusFbBack = statusFbBack;
    this.statusFbClear = statusFbClear;
    this.statusFbDownload = statusFbDownload;
    this.statusFbDownloadIcon = statusFbDownloadIcon;
    this.statusFbDownloadInfo = statusFbDownloadInfo;
    this.statusFbDownloadProgress = statusFbDownloadProgress;
    this.statusFbEdit = statusFbEdit;
    this.statusFbEmpty = statusFbEmpty;
    this.statusFbGet = statusFbGet;
    this.statusFbGetBack = statusFbGetBack;
    this.statusFbGetLoading = statusFbGetLoading;
    this.statusFbImageContainer = statusFbImageContainer;
    this.statusFbImageInfo = statusFbImageInfo;
    this.statusFbImageList = statusFbImageList;
    this.statusFbImageMulti = statusFbImageMulti;
    this.statusFbPressListener = statusFbPressListener;
    this.statusFbResult = statusFbResult;
    this.statusFbVideoContainer = statusFbVideoContainer;
    this.statusFbVideoCover = statusFbVideoCover;
    this.statusFbVideoDuration = statusFbVideoDuration;
    this.statusFbVideoInfo = statusFbVideoInfo;
  }

  /**
   * Returns the FrameLayout that bind received. The return type is narrowed from View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * left detached.
   */
  @NonNull
  public static ActivityStatusFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityStatusFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than parent, so
    // bind always receives the layout root. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_status_fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was already added to parent stays attached.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. It checks IDs in the
   * declared order and stops at the first missing one.
   */
  @NonNull
  public static ActivityStatusFbBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failure path after the block can read which
    // lookup failed. Each step assigns id before its lookup.
    int id;
    // Each break jumps past the return to the throw below. Success returns from inside the block,
    // so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.status_fb_back;
      // The lookup result is cast to the local's type on assignment. If the view found under this
      // ID has a different class, it throws ClassCastException instead of the missing-view error.
      ImageView statusFbBack = ViewBindings.findChildViewById(rootView, id);
      if (statusFbBack == null) {
        break missingId;
      }

      id = R.id.status_fb_clear;
      FrameLayout statusFbClear = ViewBindings.findChildViewById(rootView, id);
      if (statusFbClear == null) {
        break missingId;
      }

      id = R.id.status_fb_download;
      LinearLayout statusFbDownload = ViewBindings.findChildViewById(rootView, id);
      if (statusFbDownload == null) {
        break missingId;
      }

      id = R.id.status_fb_download_icon;
      ImageView statusFbDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusFbDownloadIcon == null) {
        break missingId;
      }

      id = R.id.status_fb_download_info;
      TextView statusFbDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusFbDownloadInfo == null) {
        break missingId;
      }

      id = R.id.status_fb_download_progress;
      CirclePercentProgress statusFbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusFbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.status_fb_edit;
      EditText statusFbEdit = ViewBindings.findChildViewById(rootView, id);
      if (statusFbEdit == null) {
        break missingId;
      }

      id = R.id.status_fb_empty;
      LinearLayout statusFbEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statusFbEmpty == null) {
        break missingId;
      }

      id = R.id.status_fb_get;
      TextView statusFbGet = ViewBindings.findChildViewById(rootView, id);
      if (statusFbGet == null) {
        break missingId;
      }

      id = R.id.status_fb_get_back;
      FrameLayout statusFbGetBack = ViewBindings.findChildViewById(rootView, id);
      if (statusFbGetBack == null) {
        break missingId;
      }

      id = R.id.status_fb_get_loading;
      SimpleDraweeView statusFbGetLoading = ViewBindings.findChildViewById(rootView, id);
      if (statusFbGetLoading == null) {
        break missingId;
      }

      id = R.id.status_fb_image_container;
      CardView statusFbImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusFbImageContainer == null) {
        break missingId;
      }

      id = R.id.status_fb_image_info;
      TextView statusFbImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusFbImageInfo == null) {
        break missingId;
      }

      id = R.id.status_fb_image_list;
      RecyclerView statusFbImageList = ViewBindings.findChildViewById(rootView, id);
      if (statusFbImageList == null) {
        break missingId;
      }

      id = R.id.status_fb_image_multi;
      LinearLayout statusFbImageMulti = ViewBindings.findChildViewById(rootView, id);
      if (statusFbImageMulti == null) {
        break missingId;
      }

      id = R.id.status_fb_press_listener;
      PressListenerView statusFbPressListener = ViewBindings.findChildViewById(rootView, id);
      if (statusFbPressListener == null) {
        break missingId;
      }

      id = R.id.status_fb_result;
      LinearLayout statusFbResult = ViewBindings.findChildViewById(rootView, id);
      if (statusFbResult == null) {
        break missingId;
      }

      id = R.id.status_fb_video_container;
      CardView statusFbVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusFbVideoContainer == null) {
        break missingId;
      }

      id = R.id.status_fb_video_cover;
      SimpleDraweeView statusFbVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (statusFbVideoCover == null) {
        break missingId;
      }

      id = R.id.status_fb_video_duration;
      TextView statusFbVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (statusFbVideoDuration == null) {
        break missingId;
      }

      id = R.id.status_fb_video_info;
      TextView statusFbVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusFbVideoInfo == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException even though every child was found.
      return new ActivityStatusFbBinding((FrameLayout) rootView, statusFbBack, statusFbClear,
          statusFbDownload, statusFbDownloadIcon, statusFbDownloadInfo, statusFbDownloadProgress,
          statusFbEdit, statusFbEmpty, statusFbGet, statusFbGetBack, statusFbGetLoading,
          statusFbImageContainer, statusFbImageInfo, statusFbImageList, statusFbImageMulti,
          statusFbPressListener, statusFbResult, statusFbVideoContainer, statusFbVideoCover,
          statusFbVideoDuration, statusFbVideoInfo);
    }
    // Example: if status_fb_edit is absent, the first six lookups succeed and id equals
    // R.id.status_fb_edit at the break. The message then ends with that ID's full resource name
    // (package:id/status_fb_edit form). Later views are never checked, so only the first missing
    // one is reported. The local String may share the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message carries the resource name, not just the
    // numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
