/*
 * Binds the full-screen play layout, whose root is a DragZoomLayout holding a video container
 * frame and a FullScreenPlayer. inflate creates the layout detached and attaches it only when
 * asked, then bind finds the container and the player by ID and reuses the root as
 * rootDragZoomLayout. A missing child aborts bind with that child's resource name in a
 * NullPointerException.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.preview.FullScreenPlayer;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;

import sg.selsavik.R;
public final class LayoutFullScreenPlayFragmentBinding implements ViewBinding {
  @NonNull
  private final DragZoomLayout rootView;

  @NonNull
  public final FrameLayout fullScreenVideoContainer;

  /**
   * Refers to the same object as rootView; it exposes the root as a field next to the children.
   */
  @NonNull
  public final DragZoomLayout rootDragZoomLayout;

  @NonNull
  public final FullScreenPlayer videoPlayer;

  private LayoutFullScreenPlayFragmentBinding(@NonNull DragZoomLayout rootView,
      @NonNull FrameLayout fullScreenVideoContainer,
      @NonNull DragZoomLayout rootDragZoomLayout, @NonNull FullScreenPlayer videoPlayer) {
    this.rootView = rootView;
    this.fullScreenVideoContainer = fullScreenVideoContainer;
    this.rootDragZoomLayout = rootDragZoomLayout;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public DragZoomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here, and addView below attaches it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_full_screen_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenPlayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gathers both failed lookups on one error path; id records which lookup was
    // running when the break happened.
    missingId: {
      id = R.id.full_screen_video_container;
      FrameLayout fullScreenVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenVideoContainer == null) {
        break missingId;
      }

      // A cast, not a lookup, so id still holds the container's ID until the player lookup
      // replaces it. A root of another class throws ClassCastException here.
      DragZoomLayout rootDragZoomLayout = (DragZoomLayout) rootView;

      id = R.id.video_player;
      FullScreenPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new LayoutFullScreenPlayFragmentBinding((DragZoomLayout) rootView,
          fullScreenVideoContainer, rootDragZoomLayout, videoPlayer);
    }
    // Turns the ID of the first missing child, either the container or the player, into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
