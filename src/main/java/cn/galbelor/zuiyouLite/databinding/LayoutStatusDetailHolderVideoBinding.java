/*
 * Maps the layout_status_detail_holder_video tree onto one object with final, typed references to
 * its eighteen required child views. These include image views, a seek bar, a cover image, a text
 * view, several containers and custom widgets for gestures, presses, dragging and a download
 * animation. Unlike the other two holders here, its root is a FrameLayout. Both inflate overloads
 * create the tree and pass it to bind. Bind checks each child once, in declaration order, and
 * either returns a fully populated instance or throws naming the first missing ID. Callers then
 * reach each view through the public fields without repeating any lookup.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.detail.guide.StatusDetailDownloadAnim;
import cn.galbelor.zuiyouLite.status.widget.GestureListenerView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailAnimLayout;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailOperateView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailTopBar;
import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutStatusDetailHolderVideoBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, not LinearLayout, because the video layout's root element is cast to
   * FrameLayout in bind. getRoot returns that same type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout detailVideoBottomLayout;

  /**
   * detailVideoComplete and the two image views after it are each found by searching from
   * rootView, not from inside this layout. Any of them may sit at any depth below the root.
   */
  @NonNull
  public final LinearLayout detailVideoComplete;

  @NonNull
  public final ImageView detailVideoCompleteDown;

  @NonNull
  public final ImageView detailVideoCompleteShare;

  @NonNull
  public final FrameLayout detailVideoContainer;

  @NonNull
  public final TextView detailVideoContent;

  @NonNull
  public final SimpleDraweeView detailVideoCover;

  @NonNull
  public final StatusDetailDownloadAnim detailVideoDownloadAnim;

  @NonNull
  public final StatusDetailAnimLayout detailVideoDrag;

  @NonNull
  public final GestureListenerView detailVideoGesture;

  @NonNull
  public final StatusDetailOperateView detailVideoOperateView;

  /**
   * Both this seek bar and the press listener view below must be present. Bind treats neither as
   * optional, so taking either out of the layout makes every bind throw.
   */
  @NonNull
  public final SeekBar detailVideoSeek;

  @NonNull
  public final PressListenerView detailVideoSeekListener;

  @NonNull
  public final View detailVideoShadowBottom;

  @NonNull
  public final View detailVideoShadowTop;

  @NonNull
  public final ImageView detailVideoStart;

  @NonNull
  public final FrameLayout detailVideoTextureContainer;

  @NonNull
  public final StatusDetailTopBar detailVideoTopBar;

  private LayoutStatusDetailHolderVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout detailVideoBottomLayout, @NonNull LinearLayout detailVideoComplete,
      @NonNull ImageView detailVideoCompleteDown, @NonNull ImageView detailVideoCompleteShare,
      @NonNull FrameLayout detailVideoContainer, @NonNull TextView detailVideoContent,
      @NonNull SimpleDraweeView detailVideoCover,
      @NonNull StatusDetailDownloadAnim detailVideoDownloadAnim,
      @NonNull StatusDetailAnimLayout detailVideoDrag,
      @NonNull GestureListenerView detailVideoGesture,
      @NonNull StatusDetailOperateView detailVideoOperateView, @NonNull SeekBar detailVideoSeek,
      @NonNull PressListenerView detailVideoSeekListener,
      @NonNull View detailVideoShadowBottom, @NonNull View detailVideoShadowTop,
      @NonNull ImageView detailVideoStart, @NonNull FrameLayout detailVideoTextureContainer,
      @NonNull StatusDetailTopBar detailVideoTopBar) {
    this.rootView = rootView;
    this.detailVideoBottomLayout = detailVideoBottomLayout;
    this.detailVideoComplete = detailVideoComplete;
    this.detailVideoCompleteDown = detailVideoCompleteDown;
    this.detailVideoCompleteShare = detailVideoCompleteShare;
    this.detailVideoContainer = detailVideoContainer;
    this.detailVideoContent = detailVideoContent;
    this.detailVideoCover = detailVideoCover;
    this.detailVideoDownloadAnim = detailVideoDownloadAnim;
    this.detailVideoDrag = detailVideoDrag;
    this.detailVideoGesture = detailVideoGesture;
    this.detailVideoOperateView = detailVideoOperateView;
    this.detailVideoSeek = detailVideoSeek;
    this.detailVideoSeekListener = detailVideoSeekListener;
    this.detailVideoShadowBottom = detailVideoShadowBottom;
    this.detailVideoShadowTop = detailVideoShadowTop;
    this.detailVideoStart = detailVideoStart;
    this.detailVideoTextureContainer = detailVideoTextureContainer;
    this.detailVideoTopBar = detailVideoTopBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This returns the exact view object handed to bind, not a copy or a wrapper, so changes made
    // through it affect the live hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutStatusDetailHolderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attachToParent false. The root is neither attached nor
    // given container-derived layout params, so the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusDetailHolderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. With true, inflate would return parent rather than the new
    // root, and bind would then search the wrong tree. Here parent is used only to build layout
    // params for the root.
    View root = inflater.inflate(R.layout.layout_status_detail_holder_video, parent, false);
    // The root is added to parent before bind runs. A missing child therefore throws only after
    // the root has already been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusDetailHolderVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern. Store the ID, search, and break out of this
    // labelled block on null. When the block is left early, id still holds the ID that failed.
    missingId: {
      id = R.id.detail_video_bottom_layout;
      // findChildViewById walks rootView's children and searches each one, so the root itself can
      // never match. The generic result is cast to LinearLayout at this assignment, so a different
      // widget type with this ID throws a ClassCastException.
      LinearLayout detailVideoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoBottomLayout == null) {
        break missingId;
      }

      id = R.id.detail_video_complete;
      LinearLayout detailVideoComplete = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoComplete == null) {
        break missingId;
      }

      id = R.id.detail_video_complete_down;
      ImageView detailVideoCompleteDown = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoCompleteDown == null) {
        break missingId;
      }

      id = R.id.detail_video_complete_share;
      ImageView detailVideoCompleteShare = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoCompleteShare == null) {
        break missingId;
      }

      id = R.id.detail_video_container;
      FrameLayout detailVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoContainer == null) {
        break missingId;
      }

      id = R.id.detail_video_content;
      TextView detailVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoContent == null) {
        break missingId;
      }

      id = R.id.detail_video_cover;
      SimpleDraweeView detailVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoCover == null) {
        break missingId;
      }

      id = R.id.detail_video_download_anim;
      // Custom widget types get the same treatment as framework ones. The lookup is by ID only,
      // and the class is checked only by the cast at assignment.
      StatusDetailDownloadAnim detailVideoDownloadAnim = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoDownloadAnim == null) {
        break missingId;
      }

      id = R.id.detail_video_drag;
      StatusDetailAnimLayout detailVideoDrag = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoDrag == null) {
        break missingId;
      }

      id = R.id.detail_video_gesture;
      GestureListenerView detailVideoGesture = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoGesture == null) {
        break missingId;
      }

      id = R.id.detail_video_operate_view;
      StatusDetailOperateView detailVideoOperateView = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoOperateView == null) {
        break missingId;
      }

      id = R.id.detail_video_seek;
      SeekBar detailVideoSeek = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoSeek == null) {
        break missingId;
      }

      id = R.id.detail_video_seek_listener;
      PressListenerView detailVideoSeekListener = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoSeekListener == null) {
        break missingId;
      }

      id = R.id.detail_video_shadow_bottom;
      View detailVideoShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoShadowBottom == null) {
        break missingId;
      }

      id = R.id.detail_video_shadow_top;
      View detailVideoShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoShadowTop == null) {
        break missingId;
      }

      id = R.id.detail_video_start;
      ImageView detailVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoStart == null) {
        break missingId;
      }

      id = R.id.detail_video_texture_container;
      FrameLayout detailVideoTextureContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoTextureContainer == null) {
        break missingId;
      }

      // This is the last of the eighteen checks. The order of these steps only decides which ID is
      // reported when several views are missing at once.
      id = R.id.detail_video_top_bar;
      StatusDetailTopBar detailVideoTopBar = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoTopBar == null) {
        break missingId;
      }

      // All eighteen views were found if control gets here. The root cast throws a
      // ClassCastException if the layout's top element is not a FrameLayout, even though every
      // child was found.
      return new LayoutStatusDetailHolderVideoBinding((FrameLayout) rootView,
          detailVideoBottomLayout, detailVideoComplete, detailVideoCompleteDown,
          detailVideoCompleteShare, detailVideoContainer, detailVideoContent, detailVideoCover,
          detailVideoDownloadAnim, detailVideoDrag, detailVideoGesture, detailVideoOperateView,
          detailVideoSeek, detailVideoSeekListener, detailVideoShadowBottom, detailVideoShadowTop,
          detailVideoStart, detailVideoTextureContainer, detailVideoTopBar);
    }
    // Reached only through a break. For example, if detail_video_cover and detail_video_seek are
    // both absent, the cover is checked first, so id holds R.id.detail_video_cover. The message
    // then ends with a package:id/detail_video_cover name, and the seek bar goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, not returned as null, so callers never get
    // a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
