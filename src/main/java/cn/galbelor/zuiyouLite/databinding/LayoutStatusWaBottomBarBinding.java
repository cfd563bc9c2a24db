/*
 * Wraps the inflated bottom-bar layout and exposes its clickable row, icon and two text views as
 * typed fields. `inflate` creates the view from the layout resource and delegates to `bind`, the
 * single place where the children are resolved. `bind` fills the fields only if all four lookups
 * succeed, so a binding never holds a partial set of views.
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

import sg.selsavik.R;

public final class LayoutStatusWaBottomBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout statusWaAllClick;

  @NonNull
  public final ImageView statusWaAllIcon;

  @NonNull
  public final TextView statusWaCopy;

  @NonNull
  public final TextView statusWaSizeInfo;

  private LayoutStatusWaBottomBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout statusWaAllClick, @NonNull ImageView statusWaAllIcon,
      @NonNull TextView statusWaCopy, @NonNull TextView statusWaSizeInfo) {
    this.rootView = rootView;
    this.statusWaAllClick = statusWaAllClick;
    this.statusWaAllIcon = statusWaAllIcon;
    this.statusWaCopy = statusWaCopy;
    this.statusWaSizeInfo = statusWaSizeInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusWaBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusWaBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. Attaching is done separately with
    // `addView`, which is why a true attach flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_wa_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusWaBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in `id` before searching the root's descendants, and a null result
    // breaks straight to the throw below. Only the first missing view is reported, even when
    // several are absent.
    missingId: {
      id = R.id.status_wa_all_click;
      LinearLayout statusWaAllClick = ViewBindings.findChildViewById(rootView, id);
      if (statusWaAllClick == null) {
        break missingId;
      }

      id = R.id.status_wa_all_icon;
      ImageView statusWaAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusWaAllIcon == null) {
        break missingId;
      }

      id = R.id.status_wa_copy;
      TextView statusWaCopy = ViewBindings.findChildViewById(rootView, id);
      if (statusWaCopy == null) {
        break missingId;
      }

      id = R.id.status_wa_size_info;
      TextView statusWaSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusWaSizeInfo == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root is cast to `FrameLayout` at
      // this point, so a root of another type throws a `ClassCastException` here instead.
      return new LayoutStatusWaBottomBarBinding((FrameLayout) rootView, statusWaAllClick,
          statusWaAllIcon, statusWaCopy, statusWaSizeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
