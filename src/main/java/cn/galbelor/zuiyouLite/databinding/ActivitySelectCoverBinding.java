/*
 * Binds the activity_select_cover layout: a close image, an OK image, a frame preview image and a
 * VideoFrameSeekBar, all under a LinearLayout root. The inflate overloads produce the root view
 * and hand it to bind. bind resolves each child in turn and either builds the binding or throws an
 * exception naming the first absent id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.publish.edit.VideoFrameSeekBar;

import sg.selsavik.R;

public final class ActivitySelectCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectCoverClose;

  @NonNull
  public final ImageView selectCoverOk;

  @NonNull
  public final ImageView videoFrame;

  @NonNull
  public final VideoFrameSeekBar videoFrameSeekbar;

  /**
   * The constructor is private, so instances come only from bind, after every view has passed its
   * null check.
   */
  private ActivitySelectCoverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectCoverClose, @NonNull ImageView selectCoverOk,
      @NonNull ImageView videoFrame, @NonNull VideoFrameSeekBar videoFrameSeekbar) {
    this.rootView = rootView;
    this.selectCoverClose = selectCoverClose;
    this.selectCoverOk = selectCoverOk;
    this.videoFrame = videoFrame;
    this.videoFrameSeekbar = videoFrameSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root keeps default layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so the value returned here is always the
    // layout's own root. When attachToParent is true it is added to parent manually, which
    // therefore must not be null.
    View root = inflater.inflate(R.layout.activity_select_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCoverBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which failure is reported. If video_frame and video_frame_seekbar
    // are both missing, id still equals R.id.video_frame when the break happens, so only that name
    // appears in the message.
    missingId: {
      id = R.id.select_cover_close;
      ImageView selectCoverClose = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverClose == null) {
        break missingId;
      }

      id = R.id.select_cover_ok;
      ImageView selectCoverOk = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverOk == null) {
        break missingId;
      }

      id = R.id.video_frame;
      ImageView videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.video_frame_seekbar;
      // The generic result takes its type from this assignment, so a view with this id but a
      // different class throws ClassCastException here instead of returning null.
      VideoFrameSeekBar videoFrameSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameSeekbar == null) {
        break missingId;
      }

      // If the root view is not a LinearLayout, this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ActivitySelectCoverBinding((LinearLayout) rootView, selectCoverClose,
          selectCoverOk, videoFrame, videoFrameSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
