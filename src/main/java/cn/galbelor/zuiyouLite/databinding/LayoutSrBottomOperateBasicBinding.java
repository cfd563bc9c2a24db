/*
 * Wraps a layout whose root is a horizontal scroll view holding one linear container, and exposes
 * that container as a field. Both inflate overloads lead into bind, which finds the container by
 * ID and casts the root. The one-argument form inflates with no parent and attaches nothing.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutSrBottomOperateBasicBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout operateBasicItemContainer;

  private LayoutSrBottomOperateBasicBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout operateBasicItemContainer) {
    this.rootView = rootView;
    this.operateBasicItemContainer = operateBasicItemContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrBottomOperateBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrBottomOperateBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated with attach set to false and added to the parent afterwards,
    // the returned root and the bound root are the same new view. A null parent with
    // attachToParent set to true throws on addView.
    View root = inflater.inflate(R.layout.layout_sr_bottom_operate_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrBottomOperateBasicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.operate_basic_item_container;
      LinearLayout operateBasicItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (operateBasicItemContainer == null) {
        break missingId;
      }

      return new LayoutSrBottomOperateBasicBinding((HorizontalScrollView) rootView, operateBasicItemContainer);
    }
    // Only the break reaches this line, and id still holds the ID that failed, here
    // R.id.operate_basic_item_container, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
