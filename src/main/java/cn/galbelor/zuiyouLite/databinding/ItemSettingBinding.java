/*
 * Binds the item_setting layout to typed final fields. The layout is a LinearLayout root holding
 * two AppCompatTextViews, two WebImageViews and an AppCompatImageView. inflate inflates the layout
 * and feeds its root to bind. bind resolves the five children in the order desc, icon,
 * right_arrow, right_icon, title, and builds the instance through the private constructor only
 * when all of them are present. The instance keeps only these references.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  /**
   * icon and rightIcon share the WebImageView type and are each bound by their own id. If the two
   * ids were swapped in the layout, the fields would swap without any error.
   */
  @NonNull
  public final WebImageView icon;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final WebImageView rightIcon;

  @NonNull
  public final AppCompatTextView title;

  private ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView desc,
      @NonNull WebImageView icon, @NonNull AppCompatImageView rightArrow,
      @NonNull WebImageView rightIcon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.rightArrow = rightArrow;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned because attachToRoot is false; parent only shapes its layout
    // params, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If desc, icon and right_arrow are found but right_icon is not, the block is left with id set
    // to R.id.right_icon, and title is never looked up.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      WebImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_icon;
      WebImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast of the root to LinearLayout is the last check.
      return new ItemSettingBinding((LinearLayout) rootView, desc, icon, rightArrow, rightIcon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
