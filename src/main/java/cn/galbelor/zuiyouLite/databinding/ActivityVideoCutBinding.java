/*
 * Holds the activity_video_cut layout's FrameLayout root and its six child views, including a
 * RecyclerView, the player and the slide view. Callers obtain an instance only through inflate or
 * bind. Both inflate overloads build the view tree and delegate to bind. bind fetches each child
 * by id in order and throws a NullPointerException with the resource name of the first one absent.
 * The object therefore exists only once every view is present.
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

import cn.galbelor.zuiyouLite.ui.publish.edit.CutVideoSlideView;
import cn.galbelor.zuiyouLite.ui.publish.selectvideo.JZVideoPlayerLite;

import sg.selsavik.R;

public final class ActivityVideoCutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView thumbRecyclerView;

  @NonNull
  public final ImageView videoCutBack;

  @NonNull
  public final FrameLayout videoCutNext;

  @NonNull
  public final JZVideoPlayerLite videoCutPlayer;

  @NonNull
  public final TextView videoCutTime;

  @NonNull
  public final CutVideoSlideView videoSlide;

  /**
   * Private; bind is the sole caller and passes only views it has already found.
   */
  private ActivityVideoCutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView thumbRecyclerView, @NonNull ImageView videoCutBack,
      @NonNull FrameLayout videoCutNext, @NonNull JZVideoPlayerLite videoCutPlayer,
      @NonNull TextView videoCutTime, @NonNull CutVideoSlideView videoSlide) {
    this.rootView = rootView;
    this.thumbRecyclerView = thumbRecyclerView;
    this.videoCutBack = videoCutBack;
    this.videoCutNext = videoCutNext;
    this.videoCutPlayer = videoCutPlayer;
    this.videoCutTime = videoCutTime;
    this.videoSlide = videoSlide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root instead of the parent;
    // attaching, when asked for, follows by hand.
    View root = inflater.inflate(R.layout.activity_video_cut, parent, false);
    // parent must not be null if attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // thumbRecyclerView is looked up first; id is updated before each step so the failure branch
      // can name the culprit.
      id = R.id.thumbRecyclerView;
      RecyclerView thumbRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thumbRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_cut_back;
      ImageView videoCutBack = ViewBindings.findChildViewById(rootView, id);
      if (videoCutBack == null) {
        break missingId;
      }

      id = R.id.video_cut_next;
      FrameLayout videoCutNext = ViewBindings.findChildViewById(rootView, id);
      if (videoCutNext == null) {
        break missingId;
      }

      id = R.id.video_cut_player;
      JZVideoPlayerLite videoCutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoCutPlayer == null) {
        break missingId;
      }

      id = R.id.video_cut_time;
      TextView videoCutTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCutTime == null) {
        break missingId;
      }

      id = R.id.video_slide;
      CutVideoSlideView videoSlide = ViewBindings.findChildViewById(rootView, id);
      if (videoSlide == null) {
        break missingId;
      }

      // The unchecked cast requires a FrameLayout root; any other root type throws
      // ClassCastException here.
      return new ActivityVideoCutBinding((FrameLayout) rootView, thumbRecyclerView, videoCutBack,
          videoCutNext, videoCutPlayer, videoCutTime, videoSlide);
    }
    // A tree missing video_cut_time but holding the four views looked up before it reports
    // video_cut_time, because id was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
