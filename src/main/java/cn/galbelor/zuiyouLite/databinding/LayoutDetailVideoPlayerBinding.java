/*
 * Holds typed references to the seventeen child views of the detail video player layout under a
 * FrameLayout root, so callers can reach each widget without repeated lookups. Callers either
 * inflate the layout through inflate, which hands the new root to bind, or pass an existing root
 * straight to bind. bind looks the children up in a fixed order and builds the instance only when
 * every one is present; otherwise it throws, naming the first missing id. An instance keeps no
 * other state, and each reference stays fixed for its lifetime.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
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
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so no
 * field is null on a constructed instance.
 */
public final class LayoutDetailVideoPlayerBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to FrameLayout, so a root of any other type fails with
   * ClassCastException after the child lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout detailVideoPlayerBottom;

  @NonNull
  public final FrameLayout detailVideoPlayerContainer;

  @NonNull
  public final SimpleDraweeView detailVideoPlayerCover;

  @NonNull
  public final AppCompatTextView detailVideoPlayerCurrent;

  @NonNull
  public final AppCompatTextView detailVideoPlayerDur;

  @NonNull
  public final AppCompatImageView detailVideoPlayerFull;

  @NonNull
  public final GestureListenerView detailVideoPlayerGesture;

  @NonNull
  public final ProgressBar detailVideoPlayerLoading;

  @NonNull
  public final AppCompatImageView detailVideoPlayerMask;

  @NonNull
  public final AppCompatImageView detailVideoPlayerMute;

  @NonNull
  public final AppCompatImageView detailVideoPlayerPlay;

  @NonNull
  public final FrameLayout detailVideoPlayerRoot;

  @NonNull
  public final AppCompatSeekBar detailVideoPlayerSeek;

  @NonNull
  public final SimpleDraweeView detailVideoPlayerThumb;

  @NonNull
  public final AppCompatTextView detailVideoPlayerTime;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  /**
   * Held as the ViewStub itself; inflating the stub swaps it out of the hierarchy, so this
   * reference keeps pointing at the stub, and the inflated view must be taken from the stub's
   * inflate result.
   */
  @NonNull
  public final ViewStub likeAnimationGuide;

  /**
   * Private so instances come only from bind, after every argument has passed its null check; it
   * stores the references and does not touch the hierarchy.
   */
  private LayoutDetailVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout detailVideoPlayerBottom,
      @NonNull FrameLayout detailVideoPlayerContainer,
      @NonNull SimpleDraweeView detailVideoPlayerCover,
      @NonNull AppCompatTextView detailVideoPlayerCurrent,
      @NonNull AppCompatTextView detailVideoPlayerDur,
      @NonNull AppCompatImageView detailVideoPlayerFull,
      @NonNull GestureListenerView detailVideoPlayerGesture,
      @NonNull ProgressBar detailVideoPlayerLoading,
      @NonNull AppCompatImageView detailVideoPlayerMask,
      @NonNull AppCompatImageView detailVideoPlayerMute,
      @NonNull AppCompatImageView detailVideoPlayerPlay, @NonNull FrameLayout detailVideoPlayerRoot,
      @NonNull AppCompatSeekBar detailVideoPlayerSeek,
      @NonNull SimpleDraweeView detailVideoPlayerThumb,
      @NonNull AppCompatTextView detailVideoPlayerTime,
      @NonNull LottieAnimationExView likeAnimation, @NonNull ViewStub likeAnimationGuide) {
    this.rootView = rootView;
    this.detailVideoPlayerBottom = detailVideoPlayerBottom;
    this.detailVideoPlayerContainer = detailVideoPlayerContainer;
    this.detailVideoPlayerCover = detailVideoPlayerCover;
    this.detailVideoPlayerCurrent = detailVideoPlayerCurrent;
    this.detailVideoPlayerDur = detailVideoPlayerDur;
    this.detailVideoPlayerFull = detailVideoPlayerFull;
    this.detailVideoPlayerGesture = detailVideoPlayerGesture;
    this.detailVideoPlayerLoading = detailVideoPlayerLoading;
    this.detailVideoPlayerMask = detailVideoPlayerMask;
    this.detailVideoPlayerMute = detailVideoPlayerMute;
    this.detailVideoPlayerPlay = detailVideoPlayerPlay;
    this.detailVideoPlayerRoot = detailVideoPlayerRoot;
    this.detailVideoPlayerSeek = detailVideoPlayerSeek;
    this.detailVideoPlayerThumb = detailVideoPlayerThumb;
    this.detailVideoPlayerTime = detailVideoPlayerTime;
    this.likeAnimation = likeAnimation;
    this.likeAnimationGuide = likeAnimationGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, which is the inflated layout root when the
    // instance came from inflate.
    return rootView;
  }

  @NonNull
  public static LayoutDetailVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout root
    // rather than the parent; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_detail_video_player, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the root's descendants and skip the root itself. Each result is cast to
   * its field's type at assignment, so an id bound to a view of another class throws
   * ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static LayoutDetailVideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.detail_video_player_bottom;
      LinearLayout detailVideoPlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerBottom == null) {
        break missingId;
      }

      id = R.id.detail_video_player_container;
      FrameLayout detailVideoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.detail_video_player_cover;
      SimpleDraweeView detailVideoPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerCover == null) {
        break missingId;
      }

      id = R.id.detail_video_player_current;
      AppCompatTextView detailVideoPlayerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerCurrent == null) {
        break missingId;
      }

      id = R.id.detail_video_player_dur;
      AppCompatTextView detailVideoPlayerDur = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerDur == null) {
        break missingId;
      }

      id = R.id.detail_video_player_full;
      AppCompatImageView detailVideoPlayerFull = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerFull == null) {
        break missingId;
      }

      id = R.id.detail_video_player_gesture;
      GestureListenerView detailVideoPlayerGesture = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerGesture == null) {
        break missingId;
      }

      id = R.id.detail_video_player_loading;
      ProgressBar detailVideoPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerLoading == null) {
        break missingId;
      }

      id = R.id.detail_video_player_mask;
      AppCompatImageView detailVideoPlayerMask = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerMask == null) {
        break missingId;
      }

      id = R.id.detail_video_player_mute;
      AppCompatImageView detailVideoPlayerMute = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerMute == null) {
        break missingId;
      }

      id = R.id.detail_video_player_play;
      AppCompatImageView detailVideoPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerPlay == null) {
        break missingId;
      }

      id = R.id.detail_video_player_root;
      FrameLayout detailVideoPlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerRoot == null) {
        break missingId;
      }

      // Example: if every view is present except this one, the twelve earlier lookups succeed, id
      // is set to R.id.detail_video_player_seek, the check breaks out, and the exception names
      // that id.
      id = R.id.detail_video_player_seek;
      AppCompatSeekBar detailVideoPlayerSeek = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerSeek == null) {
        break missingId;
      }

      id = R.id.detail_video_player_thumb;
      SimpleDraweeView detailVideoPlayerThumb = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerThumb == null) {
        break missingId;
      }

      id = R.id.detail_video_player_time;
      AppCompatTextView detailVideoPlayerTime = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoPlayerTime == null) {
        break missingId;
      }

      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      // A ViewStub is found only while it is still uninflated, because inflating it removes it
      // from the hierarchy; binding a root whose stub was already inflated fails here.
      id = R.id.like_animation_guide;
      ViewStub likeAnimationGuide = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimationGuide == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed.
      return new LayoutDetailVideoPlayerBinding((FrameLayout) rootView, detailVideoPlayerBottom,
          detailVideoPlayerContainer, detailVideoPlayerCover, detailVideoPlayerCurrent,
          detailVideoPlayerDur, detailVideoPlayerFull, detailVideoPlayerGesture,
          detailVideoPlayerLoading, detailVideoPlayerMask, detailVideoPlayerMute,
          detailVideoPlayerPlay, detailVideoPlayerRoot, detailVideoPlayerSeek,
          detailVideoPlayerThumb, detailVideoPlayerTime, likeAnimation, likeAnimationGuide);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing view, so only the message text tells which
    // view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
