/*
 * Binds a layout with a FrameLayout and a LinearLayout item container under a LinearLayout root.
 * Callers inflate through either overload or bind an existing root. Either way, bind checks both
 * children in order, throws naming the first missing ID, and then casts the root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutSrBottomOperateTextShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout operateTextShowBack;

  @NonNull
  public final LinearLayout operateTextShowItemContainer;

  private LayoutSrBottomOperateTextShowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout operateTextShowBack,
      @NonNull LinearLayout operateTextShowItemContainer) {
    this.rootView = rootView;
    this.operateTextShowBack = operateTextShowBack;
    this.operateTextShowItemContainer = operateTextShowItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrBottomOperateTextShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrBottomOperateTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting the attach flag to false here keeps the inflater from adding the view. The explicit
    // addView below adds it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sr_bottom_operate_text_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrBottomOperateTextShowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      // The back view is checked first, so if both children are absent, only
      // operate_text_show_back appears in the error.
      id = R.id.operate_text_show_back;
      FrameLayout operateTextShowBack = ViewBindings.findChildViewById(rootView, id);
      if (operateTextShowBack == null) {
        break missingId;
      }

      id = R.id.operate_text_show_item_container;
      LinearLayout operateTextShowItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (operateTextShowItemContainer == null) {
        break missingId;
      }

      // Both children are known to be non-null here, which matches the fields' @NonNull marks. The
      // root cast throws ClassCastException for any root that is not a LinearLayout.
      return new LayoutSrBottomOperateTextShowBinding((LinearLayout) rootView,
          operateTextShowBack, operateTextShowItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
