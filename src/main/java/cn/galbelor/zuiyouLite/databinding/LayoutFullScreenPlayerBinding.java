/*
 * Holds typed references to every view of the full-screen player layout, so callers can reach them
 * without repeated id lookups. One of the two inflate overloads turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child id in a fixed order and
 * stops at the first one that is absent. Only when every child is found does bind call the private
 * constructor, which stores each reference in a final field; getRoot then returns the
 * RelativeLayout root. A missing child ends in a NullPointerException carrying that id's resource
 * name.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInPreview;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still fetch the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class LayoutFullScreenPlayerBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed through getRoot. getRoot narrows the
   * return type to RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor. bind builds an instance
   * only after every lookup returned non-null, so none of these fields is null on a returned
   * binding.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivMuteInVideoinfo;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final PostDownloadBtnProgressViewInPreview ivSaveNew;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout layoutVideoInfo;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView postHolderPlayCount;

  @NonNull
  public final TextView postHolderVideoDuration;

  @NonNull
  public final LinearLayout replay;

  @NonNull
  public final LinearLayout replayAndShareLayout;

  @NonNull
  public final TextView restartBtn;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final SimpleDraweeView thumb;

  @NonNull
  public final SimpleDraweeView thumbBack;

  @NonNull
  public final FrameLayout thumbContainer;

  @NonNull
  public final ImageView tinyReplay;

  @NonNull
  public final FrameLayout tinyReplayLayout;

  @NonNull
  public final SimpleDraweeView tinyWindowBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Only bind calls this, passing views it has already checked for null, so no checks are repeated
   * here. The parameter order must match the argument order in bind's return statement; several
   * neighbours share a type, so swapping two TextView arguments would still compile but would wire
   * the wrong views to the fields.
   */
  private LayoutFullScreenPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView clarity, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull ImageView ivMute,
      @NonNull ImageView ivMuteInVideoinfo, @NonNull ImageView ivSave,
      @NonNull PostDownloadBtnProgressViewInPreview ivSaveNew,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout layoutVideoInfo, @NonNull ProgressBar loading,
      @NonNull TextView postHolderPlayCount, @NonNull TextView postHolderVideoDuration,
      @NonNull LinearLayout replay, @NonNull LinearLayout replayAndShareLayout,
      @NonNull TextView restartBtn, @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout,
      @NonNull ImageView start, @NonNull FrameLayout surfaceContainer,
      @NonNull SimpleDraweeView thumb, @NonNull SimpleDraweeView thumbBack,
      @NonNull FrameLayout thumbContainer, @NonNull ImageView tinyReplay,
      @NonNull FrameLayout tinyReplayLayout, @NonNull SimpleDraweeView tinyWindowBg,
      @NonNull TextView title, @NonNull TextView total, @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivMute = ivMute;
    this.ivMuteInVideoinfo = ivMuteInVideoinfo;
    this.ivSave = ivSave;
    this.ivSaveNew = ivSaveNew;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.layoutVideoInfo = layoutVideoInfo;
    this.loading = loading;
    this.postHolderPlayCount = postHolderPlayCount;
    this.postHolderVideoDuration = postHolderVideoDuration;
    this.replay = replay;
    this.replayAndShareLayout = replayAndShareLayout;
    this.restartBtn = restartBtn;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbBack = thumbBack;
    this.thumbContainer = thumbContainer;
    this.tinyReplay = tinyReplay;
    this.tinyReplayLayout = tinyReplayLayout;
    this.tinyWindowBg = tinyWindowBg;
    this.title = title;
    this.total = total;
    this.videoCurrentTime = videoCurrentTime;
  }

  /**
   * Returns the same root object on every call. For a binding made by inflate, this is the view
   * that was inflated and possibly added to the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent, LayoutInflater has nothing to
   * build layout params from, so the root's layout_width and layout_height attributes from the XML
   * are not applied until the caller adds the view with params of its own.
   */
  @NonNull
  public static LayoutFullScreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it only to generate layout params for the root;
   * attaching is a separate step below. attachToParent set to true requires a non-null parent,
   * otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutFullScreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. bind needs that root: given the parent, it would search the parent's
    // children and cast the parent to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_full_screen_player, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root as the value that is passed to bind. The view
      // becomes the parent's last child.
      parent.addView(root);
    }
    // Binding runs after any attach, so when a child is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Expects rootView to be a RelativeLayout whose subtree holds each required id.
   * ViewBindings.findChildViewById searches the root's children and their descendants, not
   * rootView itself, and returns null for a root that is not a ViewGroup. In that case the very
   * first lookup fails and the message names back.
   */
  @NonNull
  public static LayoutFullScreenPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this fixed order, so when several ids are missing only the first is
    // reported. For example, with both clarity and title absent, the message names clarity and the
    // lookups after it never run.
    missingId: {
      id = R.id.back;
      // findChildViewById returns a generic type that is assigned to a typed local. A view of a
      // different class under a required id therefore throws ClassCastException at that
      // assignment, before the null check can report it.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = ViewBindings.findChildViewById(rootView, id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_mute_in_videoinfo;
      ImageView ivMuteInVideoinfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteInVideoinfo == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_save_new;
      PostDownloadBtnProgressViewInPreview ivSaveNew = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveNew == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_videoInfo;
      LinearLayout layoutVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoInfo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.post_holder_play_count;
      TextView postHolderPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (postHolderPlayCount == null) {
        break missingId;
      }

      id = R.id.post_holder_video_duration;
      TextView postHolderVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (postHolderVideoDuration == null) {
        break missingId;
      }

      id = R.id.replay;
      LinearLayout replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.replay_and_share_layout;
      LinearLayout replayAndShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (replayAndShareLayout == null) {
        break missingId;
      }

      id = R.id.restart_btn;
      TextView restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      SimpleDraweeView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumb_back;
      SimpleDraweeView thumbBack = ViewBindings.findChildViewById(rootView, id);
      if (thumbBack == null) {
        break missingId;
      }

      id = R.id.thumb_container;
      FrameLayout thumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbContainer == null) {
        break missingId;
      }

      id = R.id.tiny_replay;
      ImageView tinyReplay = ViewBindings.findChildViewById(rootView, id);
      if (tinyReplay == null) {
        break missingId;
      }

      id = R.id.tiny_replay_layout;
      FrameLayout tinyReplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tinyReplayLayout == null) {
        break missingId;
      }

      id = R.id.tiny_window_bg;
      SimpleDraweeView tinyWindowBg = ViewBindings.findChildViewById(rootView, id);
      if (tinyWindowBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The RelativeLayout cast comes last, so a root of
      // another type that does hold all the children fails here with ClassCastException instead of
      // the missing-view error.
      return new LayoutFullScreenPlayerBinding((RelativeLayout) rootView, back, backTiny,
          batteryLevel, batteryTimeLayout, bottomProgress, bottomSeekProgress, clarity, current,
          fullscreen, ivMute, ivMuteInVideoinfo, ivSave, ivSaveNew, layoutBottom, layoutTop,
          layoutVideoInfo, loading, postHolderPlayCount, postHolderVideoDuration, replay,
          replayAndShareLayout, restartBtn, retryBtn, retryLayout, start, surfaceContainer, thumb,
          thumbBack, thumbContainer, tinyReplay, tinyReplayLayout, tinyWindowBg, title, total,
          videoCurrentTime);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/back_tiny when that lookup failed. This reads more clearly in a crash log than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a handler catching that type also catches a missing
    // view. The message joins the fixed prefix and the resource name with String.concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
