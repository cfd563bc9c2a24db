/*
 * Binds a layout whose LinearLayout root holds an icon image, a selection image and a text label,
 * and exposes each one as a final typed field. Callers inflate through either inflate overload or
 * pass an existing root to bind. Both routes run the same ordered lookups, which reject the layout
 * if any of the three views is missing.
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

public final class LayoutOptionItemShareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView optionIcon;

  @NonNull
  public final AppCompatImageView optionSelectedImageView;

  @NonNull
  public final TextView optionText;

  private LayoutOptionItemShareViewBinding(@NonNull LinearLayout rootView,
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
  public static LayoutOptionItemShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionItemShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_option_item_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionItemShareViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The three lookups run in field order; the first one that returns null leaves id at its value
    // and jumps past the return.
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

      // Reaching here means optionIcon, optionSelectedImageView and optionText were all found
      // under rootView.
      return new LayoutOptionItemShareViewBinding((LinearLayout) rootView, optionIcon,
          optionSelectedImageView, optionText);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
