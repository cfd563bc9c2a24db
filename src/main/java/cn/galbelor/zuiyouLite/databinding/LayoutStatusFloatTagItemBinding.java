/*
 * Binds the layout_status_float_tag_item layout: a FrameLayout root that also serves as the
 * background field, plus an alert View and a title TextView located by id. bind checks the alert
 * first, then the title, and stops at the first one that is absent.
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
public final class LayoutStatusFloatTagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View floatTagItemAlert;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout floatTagItemBg;

  @NonNull
  public final TextView floatTagItemTitle;

  private LayoutStatusFloatTagItemBinding(@NonNull FrameLayout rootView,
      @NonNull View floatTagItemAlert, @NonNull FrameLayout floatTagItemBg,
      @NonNull TextView floatTagItemTitle) {
    this.rootView = rootView;
    this.floatTagItemAlert = floatTagItemAlert;
    this.floatTagItemBg = floatTagItemBg;
    this.floatTagItemTitle = floatTagItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusFloatTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusFloatTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_float_tag_item, parent, false);
    // addView dereferences parent, so attaching with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusFloatTagItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked before the title. If both are absent, the error names this id, because the break
      // leaves id unchanged.
      id = R.id.float_tag_item_alert;
      View floatTagItemAlert = ViewBindings.findChildViewById(rootView, id);
      if (floatTagItemAlert == null) {
        break missingId;
      }

      // Cast only after the alert lookup succeeds. A non-FrameLayout root that has the alert
      // throws ClassCastException here.
      FrameLayout floatTagItemBg = (FrameLayout) rootView;

      id = R.id.float_tag_item_title;
      TextView floatTagItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (floatTagItemTitle == null) {
        break missingId;
      }

      return new LayoutStatusFloatTagItemBinding((FrameLayout) rootView, floatTagItemAlert,
          floatTagItemBg, floatTagItemTitle);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
