/*
 * Binds a layout whose LinearLayout root contains an icon image, a selection image and a label,
 * and keeps typed references to all three. inflate produces the root from its layout resource and
 * optionally attaches it. It then hands the root to bind, which checks each child in turn and
 * builds the instance.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutOptionItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView optionIcon;

  @NonNull
  public final AppCompatImageView optionSelectedImageView;

  @NonNull
  public final TextView optionText;

  private LayoutOptionItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView optionIcon, @NonNull AppCompatImageView optionSelectedImageView,
      @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionSelectedImageView = optionSelectedImageView;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from one and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_option_item_view, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup so that, on a break, id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.option_icon;
      WebImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_selected_imageView;
      AppCompatImageView optionSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectedImageView == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutOptionItemViewBinding((LinearLayout) rootView, optionIcon,
          optionSelectedImageView, optionText);
    }
    // Converts the int id to its resource name so the NullPointerException message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
