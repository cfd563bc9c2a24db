/*
 * Binds the item_live_bottom_sheet_menu layout, whose ConstraintLayout root is exposed twice:
 * through getRoot and as the public itemView field. bind casts the root, then finds an ImageView
 * and a TextView below it by ID, returning a binding or throwing with the name of the first
 * missing one. inflate builds the tree and routes it through bind.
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

public final class ItemLiveBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root itself rather than found with findViewById.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivIconSelection;

  @NonNull
  public final TextView tvMenuTitle;

  private ItemLiveBottomSheetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivIconSelection,
      @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivIconSelection = ivIconSelection;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView; false returns a detached tree
    // carrying layout params generated from the parent when one is given.
    View root = inflater.inflate(R.layout.item_live_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBottomSheetMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.iv_icon_selection;
      ImageView ivIconSelection = rootView.findViewById(id);
      if (ivIconSelection == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = rootView.findViewById(id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      return new ItemLiveBottomSheetMenuBinding((ConstraintLayout) rootView, itemView,
          ivIconSelection, tvMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
