/*
 * Binds a list item layout with an icon and a text label under a LinearLayout root. Inflating and
 * binding follow one path: the inflate overloads build the view tree, then bind finds the two
 * children in order and casts the root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutSrBottomOperateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView operateItemIcon;

  @NonNull
  public final TextView operateItemText;

  private LayoutSrBottomOperateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView operateItemIcon, @NonNull TextView operateItemText) {
    this.rootView = rootView;
    this.operateItemIcon = operateItemIcon;
    this.operateItemText = operateItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrBottomOperateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no parent shapes the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrBottomOperateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sr_bottom_operate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrBottomOperateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first miss. If the icon is absent, the
      // error names operate_item_icon and the text lookup is never tried.
      id = R.id.operate_item_icon;
      ImageView operateItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateItemIcon == null) {
        break missingId;
      }

      id = R.id.operate_item_text;
      TextView operateItemText = ViewBindings.findChildViewById(rootView, id);
      if (operateItemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException on this
      // cast.
      return new LayoutSrBottomOperateItemBinding((LinearLayout) rootView, operateItemIcon,
          operateItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
