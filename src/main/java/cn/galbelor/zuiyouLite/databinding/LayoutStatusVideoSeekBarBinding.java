/*
 * Wraps the inflated seek-bar layout and holds typed, non-null references to its five child views:
 * one seek bar, two images and two text views. `inflate` builds the layout resource and passes the
 * new view to `bind`, or a caller can give `bind` a view that is already inflated. `bind` looks up
 * each child by ID in a fixed order. It builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the first ID it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutStatusVideoSeekBarBinding implements ViewBinding {
  /**
   * Top-level view that `getRoot` returns. `bind` casts the given root to `LinearLayout`, so a
   * root of any other type fails with a `ClassCastException` and never reaches the missing-ID
   * check.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusVideoCurrent;

  @NonNull
  public final ImageView statusVideoMute;

  @NonNull
  public final ImageView statusVideoReplay;

  @NonNull
  public final SeekBar statusVideoSeek;

  @NonNull
  public final TextView statusVideoTotal;

  private LayoutStatusVideoSeekBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusVideoCurrent, @NonNull ImageView statusVideoMute,
      @NonNull ImageView statusVideoReplay, @NonNull SeekBar statusVideoSeek,
      @NonNull TextView statusVideoTotal) {
    this.rootView = rootView;
    this.statusVideoCurrent = statusVideoCurrent;
    this.statusVideoMute = statusVideoMute;
    this.statusVideoReplay = statusVideoReplay;
    this.statusVideoSeek = statusVideoSeek;
    this.statusVideoTotal = statusVideoTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusVideoSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusVideoSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from that parent while leaving the root detached. The add happens below, so passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_video_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusVideoSeekBarBinding bind(@NonNull View rootView) {
    int id;
    // `id` always holds the ID of the lookup being attempted, so after a break it names the view
    // that was absent. For example, if `status_video_seek` is missing, the first three lookups
    // succeed, `id` stays at `R.id.status_video_seek`, and the exception names that resource while
    // the views already found are dropped.
    missingId: {
      id = R.id.status_video_current;
      TextView statusVideoCurrent = ViewBindings.findChildViewById(rootView, id);
      if (statusVideoCurrent == null) {
        break missingId;
      }

      id = R.id.status_video_mute;
      ImageView statusVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (statusVideoMute == null) {
        break missingId;
      }

      id = R.id.status_video_replay;
      ImageView statusVideoReplay = ViewBindings.findChildViewById(rootView, id);
      if (statusVideoReplay == null) {
        break missingId;
      }

      id = R.id.status_video_seek;
      SeekBar statusVideoSeek = ViewBindings.findChildViewById(rootView, id);
      if (statusVideoSeek == null) {
        break missingId;
      }

      id = R.id.status_video_total;
      TextView statusVideoTotal = ViewBindings.findChildViewById(rootView, id);
      if (statusVideoTotal == null) {
        break missingId;
      }

      return new LayoutStatusVideoSeekBarBinding((LinearLayout) rootView, statusVideoCurrent,
          statusVideoMute, statusVideoReplay, statusVideoSeek, statusVideoTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
