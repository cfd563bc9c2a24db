/*
 * Wraps one inflated item layout whose root is an `AspectRatioFrameLayout`. It exposes eight child
 * views: a `SimpleDraweeView` cover, a plain `View` overlay, two text views, three images and a
 * clickable `FrameLayout`. `inflate` creates the layout from its resource and hands the result to
 * `bind`. `bind` resolves the children by ID in declaration order and either returns a fully
 * populated binding or throws an exception naming the first ID it did not find. The fields are
 * final and set once, so one binding stays tied to the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutStatusWaHolderBinding implements ViewBinding {
  /**
   * Top-level view. `bind` casts the given root to `AspectRatioFrameLayout` only after every child
   * is found, so a wrong root type surfaces as a `ClassCastException` at that point.
   */
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final SimpleDraweeView statusWaCover;

  /**
   * Typed as plain `View`, so any widget under this ID satisfies the lookup. Callers get only
   * `View` methods unless they cast.
   */
  @NonNull
  public final View statusWaCoverHasDown;

  @NonNull
  public final TextView statusWaDuration;

  @NonNull
  public final ImageView statusWaIconHasDown;

  @NonNull
  public final ImageView statusWaIconSelect;

  @NonNull
  public final ImageView statusWaIconVideo;

  @NonNull
  public final FrameLayout statusWaSelectClick;

  @NonNull
  public final TextView statusWaSize;

  private LayoutStatusWaHolderBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull SimpleDraweeView statusWaCover, @NonNull View statusWaCoverHasDown,
      @NonNull TextView statusWaDuration, @NonNull ImageView statusWaIconHasDown,
      @NonNull ImageView statusWaIconSelect, @NonNull ImageView statusWaIconVideo,
      @NonNull FrameLayout statusWaSelectClick, @NonNull TextView statusWaSize) {
    this.rootView = rootView;
    this.statusWaCover = statusWaCover;
    this.statusWaCoverHasDown = statusWaCoverHasDown;
    this.statusWaDuration = statusWaDuration;
    this.statusWaIconHasDown = statusWaIconHasDown;
    this.statusWaIconSelect = statusWaIconSelect;
    this.statusWaIconVideo = statusWaIconVideo;
    this.statusWaSelectClick = statusWaSelectClick;
    this.statusWaSize = statusWaSize;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusWaHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its layout params are not derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusWaHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when requested, the root is added with `addView`
    // instead, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_wa_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusWaHolderBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in a fixed order, with `id` updated before each one. For example, if only
    // `status_wa_icon_select` is absent, the first four views are found, the fifth returns null,
    // `id` keeps `R.id.status_wa_icon_select`, and the exception reports that resource name. The
    // remaining lookups never run.
    missingId: {
      id = R.id.status_wa_cover;
      SimpleDraweeView statusWaCover = ViewBindings.findChildViewById(rootView, id);
      if (statusWaCover == null) {
        break missingId;
      }

      id = R.id.status_wa_cover_has_down;
      View statusWaCoverHasDown = ViewBindings.findChildViewById(rootView, id);
      if (statusWaCoverHasDown == null) {
        break missingId;
      }

      id = R.id.status_wa_duration;
      TextView statusWaDuration = ViewBindings.findChildViewById(rootView, id);
      if (statusWaDuration == null) {
        break missingId;
      }

      id = R.id.status_wa_icon_has_down;
      ImageView statusWaIconHasDown = ViewBindings.findChildViewById(rootView, id);
      if (statusWaIconHasDown == null) {
        break missingId;
      }

      id = R.id.status_wa_icon_select;
      ImageView statusWaIconSelect = ViewBindings.findChildViewById(rootView, id);
      if (statusWaIconSelect == null) {
        break missingId;
      }

      id = R.id.status_wa_icon_video;
      ImageView statusWaIconVideo = ViewBindings.findChildViewById(rootView, id);
      if (statusWaIconVideo == null) {
        break missingId;
      }

      id = R.id.status_wa_select_click;
      FrameLayout statusWaSelectClick = ViewBindings.findChildViewById(rootView, id);
      if (statusWaSelectClick == null) {
        break missingId;
      }

      id = R.id.status_wa_size;
      TextView statusWaSize = ViewBindings.findChildViewById(rootView, id);
      if (statusWaSize == null) {
        break missingId;
      }

      // Only reached when every local is non-null, which keeps each `@NonNull` field honest for
      // the life of the binding.
      return new LayoutStatusWaHolderBinding((AspectRatioFrameLayout) rootView, statusWaCover,
          statusWaCoverHasDown, statusWaDuration, statusWaIconHasDown, statusWaIconSelect,
          statusWaIconVideo, statusWaSelectClick, statusWaSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
