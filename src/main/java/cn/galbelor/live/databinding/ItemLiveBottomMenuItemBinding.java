/*
 * Binds the item_live_bottom_menu_item layout: a ConstraintLayout root with a badge View, an
 * ImageView icon and a TextView name. inflate builds the tree from the layout resource and hands
 * it to bind. bind finds the three children by ID in a fixed order and returns them together, or
 * throws naming the first one absent.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemLiveBottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badgeLiveBottomMenu;

  @NonNull
  public final ImageView ivLiveBottomMenuIcon;

  @NonNull
  public final TextView tvLiveBottomMenuName;

  private ItemLiveBottomMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View badgeLiveBottomMenu, @NonNull ImageView ivLiveBottomMenuIcon,
      @NonNull TextView tvLiveBottomMenuName) {
    this.rootView = rootView;
    this.badgeLiveBottomMenu = badgeLiveBottomMenu;
    this.ivLiveBottomMenuIcon = ivLiveBottomMenuIcon;
    this.tvLiveBottomMenuName = tvLiveBottomMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens separately below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_bottom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBottomMenuItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run badge, icon, name; if both the icon and the name are missing, the icon is the
    // one reported because its check comes first.
    missingId: {
      id = R.id.badge_live_bottom_menu;
      View badgeLiveBottomMenu = rootView.findViewById(id);
      if (badgeLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_live_bottom_menu_icon;
      ImageView ivLiveBottomMenuIcon = rootView.findViewById(id);
      if (ivLiveBottomMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_live_bottom_menu_name;
      TextView tvLiveBottomMenuName = rootView.findViewById(id);
      if (tvLiveBottomMenuName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout, even
      // when all three children were found.
      return new ItemLiveBottomMenuItemBinding((ConstraintLayout) rootView, badgeLiveBottomMenu,
          ivLiveBottomMenuIcon, tvLiveBottomMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
