/*
 * Holds a FrameLayout root and the TextView found inside it. bind builds it from a freshly
 * inflated layout_status_float_child_item layout or from an existing view. A missing title aborts
 * with a NullPointerException naming its id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutStatusFloatChildItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final FrameLayout floatChildItemBg;

  @NonNull
  public final TextView floatChildItemTitle;

  private LayoutStatusFloatChildItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout floatChildItemBg, @NonNull TextView floatChildItemTitle) {
    this.rootView = rootView;
    this.floatChildItemBg = floatChildItemBg;
    this.floatChildItemTitle = floatChildItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusFloatChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusFloatChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new layout rather than the parent. The addView below
    // then attaches it if asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_status_float_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusFloatChildItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root must be a FrameLayout, or this cast throws ClassCastException before any id
      // check.
      FrameLayout floatChildItemBg = (FrameLayout) rootView;

      id = R.id.float_child_item_title;
      TextView floatChildItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (floatChildItemTitle == null) {
        break missingId;
      }

      return new LayoutStatusFloatChildItemBinding((FrameLayout) rootView, floatChildItemBg,
          floatChildItemTitle);
    }
    // Only reached after a break, so id holds the title's id, the one lookup that can fail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
