/*
 * Binds the activity_edit_source_preview layout to ten typed view fields. The inflate overloads
 * inflate that layout and pass the result to bind, which looks up each child under the root in a
 * fixed order. Only when all ten are found does bind call the private constructor. Otherwise it
 * throws a NullPointerException that carries the resource name of the first missing id, so every
 * public field of a returned binding is non-null. The root must be a LinearLayout, and getRoot
 * hands back that exact view.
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

import sg.selsavik.R;

public final class ActivityEditSourcePreviewBinding implements ViewBinding {
  /**
   * Holds the root passed to bind after the LinearLayout cast; the child fields all come from
   * lookups beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sourcePreviewBack;

  @NonNull
  public final TextView sourcePreviewGanti;

  @NonNull
  public final FrameLayout sourcePreviewPlayClick;

  @NonNull
  public final TextView sourcePreviewPlayCurrent;

  @NonNull
  public final ImageView sourcePreviewPlayIcon;

  @NonNull
  public final SeekBar sourcePreviewPlaySeek;

  @NonNull
  public final TextView sourcePreviewPlayTotal;

  @NonNull
  public final LinearLayout sourcePreviewSelectClick;

  @NonNull
  public final ImageView sourcePreviewSelectIcon;

  @NonNull
  public final FrameLayout sourcePreviewTextureContainer;

  private ActivityEditSourcePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sourcePreviewBack, @NonNull TextView sourcePreviewGanti,
      @NonNull FrameLayout sourcePreviewPlayClick, @NonNull TextView sourcePreviewPlayCurrent,
      @NonNull ImageView sourcePreviewPlayIcon, @NonNull SeekBar sourcePreviewPlaySeek,
      @NonNull TextView sourcePreviewPlayTotal, @NonNull LinearLayout sourcePreviewSelectClick,
      @NonNull ImageView sourcePreviewSelectIcon, @NonNull FrameLayout sourcePreviewTextureContainer) {
    this.rootView = rootView;
    this.sourcePreviewBack = sourcePreviewBack;
    this.sourcePreviewGanti = sourcePreviewGanti;
    this.sourcePreviewPlayClick = sourcePreviewPlayClick;
    this.sourcePreviewPlayCurrent = sourcePreviewPlayCurrent;
    this.sourcePreviewPlayIcon = sourcePreviewPlayIcon;
    this.sourcePreviewPlaySeek = sourcePreviewPlaySeek;
    this.sourcePreviewPlayTotal = sourcePreviewPlayTotal;
    this.sourcePreviewSelectClick = sourcePreviewSelectClick;
    this.sourcePreviewSelectIcon = sourcePreviewSelectIcon;
    this.sourcePreviewTextureContainer = sourcePreviewTextureContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityEditSourcePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSourcePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs,
    // rather than the parent it would return after attaching.
    View root = inflater.inflate(R.layout.activity_edit_source_preview, parent, false);
    // Attaching is done here instead, which requires a non-null parent whenever attachToParent is
    // true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSourcePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // The label gives all ten null checks a single exit. For example, a missing
    // source_preview_play_seek leaves id set to that seek bar's id after five earlier lookups
    // pass, and the break skips the return.
    missingId: {
      id = R.id.source_preview_back;
      ImageView sourcePreviewBack = ViewBindings.findChildViewById(rootView, R.id.source_preview_back);
      if (sourcePreviewBack == null) {
        break missingId;
      }

      id = R.id.source_preview_ganti;
      TextView sourcePreviewGanti = ViewBindings.findChildViewById(rootView, R.id.source_preview_ganti);
      if (sourcePreviewGanti == null) {
        break missingId;
      }

      id = R.id.source_preview_play_click;
      FrameLayout sourcePreviewPlayClick = ViewBindings.findChildViewById(rootView, R.id.source_preview_play_click);
      if (sourcePreviewPlayClick == null) {
        break missingId;
      }

      id = R.id.source_preview_play_current;
      TextView sourcePreviewPlayCurrent = ViewBindings.findChildViewById(rootView, R.id.source_preview_play_current);
      if (sourcePreviewPlayCurrent == null) {
        break missingId;
      }

      id = R.id.source_preview_play_icon;
      ImageView sourcePreviewPlayIcon = ViewBindings.findChildViewById(rootView, R.id.source_preview_play_icon);
      if (sourcePreviewPlayIcon == null) {
        break missingId;
      }

      id = R.id.source_preview_play_seek;
      SeekBar sourcePreviewPlaySeek = ViewBindings.findChildViewById(rootView, R.id.source_preview_play_seek);
      if (sourcePreviewPlaySeek == null) {
        break missingId;
      }

      id = R.id.source_preview_play_total;
      TextView sourcePreviewPlayTotal = ViewBindings.findChildViewById(rootView, R.id.source_preview_play_total);
      if (sourcePreviewPlayTotal == null) {
        break missingId;
      }

      id = R.id.source_preview_select_click;
      LinearLayout sourcePreviewSelectClick = ViewBindings.findChildViewById(rootView, R.id.source_preview_select_click);
      if (sourcePreviewSelectClick == null) {
        break missingId;
      }

      id = R.id.source_preview_select_icon;
      ImageView sourcePreviewSelectIcon = ViewBindings.findChildViewById(rootView, R.id.source_preview_select_icon);
      if (sourcePreviewSelectIcon == null) {
        break missingId;
      }

      id = R.id.source_preview_texture_container;
      FrameLayout sourcePreviewTextureContainer = ViewBindings.findChildViewById(rootView, R.id.source_preview_texture_container);
      if (sourcePreviewTextureContainer == null) {
        break missingId;
      }

      // Casting the root can still throw ClassCastException if the layout's top-level view is not
      // a LinearLayout.
      return new ActivityEditSourcePreviewBinding((LinearLayout) rootView, sourcePreviewBack,
          sourcePreviewGanti, sourcePreviewPlayClick, sourcePreviewPlayCurrent,
          sourcePreviewPlayIcon, sourcePreviewPlaySeek, sourcePreviewPlayTotal,
          sourcePreviewSelectClick, sourcePreviewSelectIcon, sourcePreviewTextureContainer);
    }
    // Reached only via a break, so id names the failed lookup; getResourceName gives the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
