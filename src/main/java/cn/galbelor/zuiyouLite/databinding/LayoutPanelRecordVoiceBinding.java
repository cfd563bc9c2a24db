/*
 * Binds a LinearLayout-rooted layout and exposes eight descendant views: delete controls, an info
 * text and a time text, a FrameTouchLayout, a main image, and a CirclePercentProgress with its
 * frame. It also exposes the root a second time as voiceRecordRoot. inflate creates the root
 * detached, attaches it only on request and hands it to bind. bind looks up the eight children in
 * a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;
import cn.galbelor.zuiyouLite.widget.publisher.FrameTouchLayout;

import sg.selsavik.R;

public final class LayoutPanelRecordVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final FrameLayout voiceRecordDelete;

  @NonNull
  public final TextView voiceRecordInfo;

  @NonNull
  public final FrameTouchLayout voiceRecordListener;

  @NonNull
  public final ImageView voiceRecordMain;

  @NonNull
  public final CirclePercentProgress voiceRecordPercent;

  @NonNull
  public final FrameLayout voiceRecordProgress;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout voiceRecordRoot;

  @NonNull
  public final TextView voiceRecordTime;

  private LayoutPanelRecordVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDelete, @NonNull FrameLayout voiceRecordDelete,
      @NonNull TextView voiceRecordInfo, @NonNull FrameTouchLayout voiceRecordListener,
      @NonNull ImageView voiceRecordMain, @NonNull CirclePercentProgress voiceRecordPercent,
      @NonNull FrameLayout voiceRecordProgress, @NonNull LinearLayout voiceRecordRoot,
      @NonNull TextView voiceRecordTime) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.voiceRecordDelete = voiceRecordDelete;
    this.voiceRecordInfo = voiceRecordInfo;
    this.voiceRecordListener = voiceRecordListener;
    this.voiceRecordMain = voiceRecordMain;
    this.voiceRecordPercent = voiceRecordPercent;
    this.voiceRecordProgress = voiceRecordProgress;
    this.voiceRecordRoot = voiceRecordRoot;
    this.voiceRecordTime = voiceRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same instance as voiceRecordRoot, so callers may use either.
    return rootView;
  }

  @NonNull
  public static LayoutPanelRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own LinearLayout even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.layout_panel_record_voice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelRecordVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. For example, if voice_record_main is missing, imageDelete
    // through voiceRecordListener were already found, the remaining lookups are skipped, and id
    // stays R.id.voice_record_main.
    missingId: {
      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.voice_record_delete;
      FrameLayout voiceRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordDelete == null) {
        break missingId;
      }

      id = R.id.voice_record_info;
      TextView voiceRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordInfo == null) {
        break missingId;
      }

      id = R.id.voice_record_listener;
      FrameTouchLayout voiceRecordListener = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordListener == null) {
        break missingId;
      }

      id = R.id.voice_record_main;
      ImageView voiceRecordMain = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordMain == null) {
        break missingId;
      }

      id = R.id.voice_record_percent;
      CirclePercentProgress voiceRecordPercent = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordPercent == null) {
        break missingId;
      }

      id = R.id.voice_record_progress;
      FrameLayout voiceRecordProgress = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordProgress == null) {
        break missingId;
      }

      // The root is taken by casting rather than by id, because findChildViewById searches only
      // the root's children and their subtrees and would not match the root itself. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout voiceRecordRoot = (LinearLayout) rootView;

      id = R.id.voice_record_time;
      TextView voiceRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView and voiceRecordRoot passed here
      // are the same object.
      return new LayoutPanelRecordVoiceBinding((LinearLayout) rootView, imageDelete,
          voiceRecordDelete, voiceRecordInfo, voiceRecordListener, voiceRecordMain,
          voiceRecordPercent, voiceRecordProgress, voiceRecordRoot, voiceRecordTime);
    }
    // id holds the first missing view's id, which getResourceName turns into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
