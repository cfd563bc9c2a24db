/*
 * Holds typed references to the views of the layout_dedtail_video_full_player layout, whose root
 * is a FrameLayout. The inflate overloads build that layout and hand it to bind, which looks up
 * fifteen child views by ID in a fixed order and, only when every one is found, passes them with
 * the root to the private constructor. The first lookup that returns null stops the search and
 * becomes a NullPointerException naming that ID, so a finished binding never holds a null view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.widget.GestureListenerView;
import cn.galbelor.zuiyouLite.ui.detail.player.DetailFullPlayerDialog;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInPreview;

import sg.selsavik.R;

public final class LayoutDedtailVideoFullPlayerBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same cast root for this field and for the public rootView, so
   * the two always refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView fullVideoPlayerBack;

  @NonNull
  public final LinearLayout fullVideoPlayerBottom;

  @NonNull
  public final AppCompatTextView fullVideoPlayerCurrent;

  @NonNull
  public final DetailFullPlayerDialog fullVideoPlayerDialog;

  @NonNull
  public final AppCompatTextView fullVideoPlayerDur;

  @NonNull
  public final GestureListenerView fullVideoPlayerGestureListener;

  @NonNull
  public final ImageView fullVideoPlayerLoading;

  @NonNull
  public final AppCompatImageView fullVideoPlayerMute;

  @NonNull
  public final ImageView fullVideoPlayerPlay;

  @NonNull
  public final ProgressBar fullVideoPlayerProgress;

  @NonNull
  public final AppCompatImageView fullVideoPlayerRotation;

  @NonNull
  public final PostDownloadBtnProgressViewInPreview fullVideoPlayerSave;

  @NonNull
  public final AppCompatSeekBar fullVideoPlayerSeek;

  @NonNull
  public final FrameLayout fullVideoPlayerTextureContainer;

  @NonNull
  public final AppCompatImageView fullVideoPlayerTiny;

  /**
   * Same object as rootView_; code may reach the root either through this field or through
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  private LayoutDedtailVideoFullPlayerBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView fullVideoPlayerBack, @NonNull LinearLayout fullVideoPlayerBottom,
      @NonNull AppCompatTextView fullVideoPlayerCurrent,
      @NonNull DetailFullPlayerDialog fullVideoPlayerDialog,
      @NonNull AppCompatTextView fullVideoPlayerDur,
      @NonNull GestureListenerView fullVideoPlayerGestureListener,
      @NonNull ImageView fullVideoPlayerLoading, @NonNull AppCompatImageView fullVideoPlayerMute,
      @NonNull ImageView fullVideoPlayerPlay, @NonNull ProgressBar fullVideoPlayerProgress,
      @NonNull AppCompatImageView fullVideoPlayerRotation,
      @NonNull PostDownloadBtnProgressViewInPreview fullVideoPlayerSave,
      @NonNull AppCompatSeekBar fullVideoPlayerSeek,
      @NonNull FrameLayout fullVideoPlayerTextureContainer,
      @NonNull AppCompatImageView fullVideoPlayerTiny, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.fullVideoPlayerBack = fullVideoPlayerBack;
    this.fullVideoPlayerBottom = fullVideoPlayerBottom;
    this.fullVideoPlayerCurrent = fullVideoPlayerCurrent;
    this.fullVideoPlayerDialog = fullVideoPlayerDialog;
    this.fullVideoPlayerDur = fullVideoPlayerDur;
    this.fullVideoPlayerGestureListener = fullVideoPlayerGestureListener;
    this.fullVideoPlayerLoading = fullVideoPlayerLoading;
    this.fullVideoPlayerMute = fullVideoPlayerMute;
    this.fullVideoPlayerPlay = fullVideoPlayerPlay;
    this.fullVideoPlayerProgress = fullVideoPlayerProgress;
    this.fullVideoPlayerRotation = fullVideoPlayerRotation;
    this.fullVideoPlayerSave = fullVideoPlayerSave;
    this.fullVideoPlayerSeek = fullVideoPlayerSeek;
    this.fullVideoPlayerTextureContainer = fullVideoPlayerTextureContainer;
    this.fullVideoPlayerTiny = fullVideoPlayerTiny;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Builds the views with no parent, so the root gets no layout params from a container and stays
   * detached until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static LayoutDedtailVideoFullPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDedtailVideoFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent here only supplies layout
    // params for the root, and attaching, if asked for, is done just below by addView.
    View root = inflater.inflate(R.layout.layout_dedtail_video_full_player, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of an already inflated root; it also works on a view tree built
   * elsewhere, as long as that tree has the same IDs and a FrameLayout root.
   */
  @NonNull
  public static LayoutDedtailVideoFullPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path after the block, while
    // success returns from inside, so the code after the block runs only for a missing view.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the ID that was not
      // found. findChildViewById searches the root's descendants and casts to the variable's type,
      // so a view of a different class under this ID fails with ClassCastException rather than
      // null.
      id = R.id.full_video_player_back;
      ImageView fullVideoPlayerBack = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerBack == null) {
        break missingId;
      }

      id = R.id.full_video_player_bottom;
      LinearLayout fullVideoPlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerBottom == null) {
        break missingId;
      }

      id = R.id.full_video_player_current;
      AppCompatTextView fullVideoPlayerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerCurrent == null) {
        break missingId;
      }

      id = R.id.full_video_player_dialog;
      DetailFullPlayerDialog fullVideoPlayerDialog = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerDialog == null) {
        break missingId;
      }

      id = R.id.full_video_player_dur;
      AppCompatTextView fullVideoPlayerDur = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerDur == null) {
        break missingId;
      }

      id = R.id.full_video_player_gesture_listener;
      GestureListenerView fullVideoPlayerGestureListener = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerGestureListener == null) {
        break missingId;
      }

      id = R.id.full_video_player_loading;
      ImageView fullVideoPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerLoading == null) {
        break missingId;
      }

      id = R.id.full_video_player_mute;
      AppCompatImageView fullVideoPlayerMute = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerMute == null) {
        break missingId;
      }

      id = R.id.full_video_player_play;
      ImageView fullVideoPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerPlay == null) {
        break missingId;
      }

      id = R.id.full_video_player_progress;
      ProgressBar fullVideoPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerProgress == null) {
        break missingId;
      }

      id = R.id.full_video_player_rotation;
      AppCompatImageView fullVideoPlayerRotation = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerRotation == null) {
        break missingId;
      }

      id = R.id.full_video_player_save;
      PostDownloadBtnProgressViewInPreview fullVideoPlayerSave = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerSave == null) {
        break missingId;
      }

      id = R.id.full_video_player_seek;
      AppCompatSeekBar fullVideoPlayerSeek = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerSeek == null) {
        break missingId;
      }

      id = R.id.full_video_player_texture_container;
      FrameLayout fullVideoPlayerTextureContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerTextureContainer == null) {
        break missingId;
      }

      id = R.id.full_video_player_tiny;
      AppCompatImageView fullVideoPlayerTiny = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoPlayerTiny == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a root that is not a FrameLayout throws
      // ClassCastException, not the missing-view error.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new LayoutDedtailVideoFullPlayerBinding((FrameLayout) rootView,
          fullVideoPlayerBack, fullVideoPlayerBottom, fullVideoPlayerCurrent, fullVideoPlayerDialog,
          fullVideoPlayerDur, fullVideoPlayerGestureListener, fullVideoPlayerLoading,
          fullVideoPlayerMute, fullVideoPlayerPlay, fullVideoPlayerProgress, fullVideoPlayerRotation,
          fullVideoPlayerSave, fullVideoPlayerSeek, fullVideoPlayerTextureContainer,
          fullVideoPlayerTiny, rootView1);
    }
    // Reached only through a break. getResourceName gives the full "package:id/name" form; for
    // example, if full_video_player_seek is absent, the first twelve lookups pass, id holds
    // R.id.full_video_player_seek and the message ends in ":id/full_video_player_seek".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also escapes from inflate, which returns bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
