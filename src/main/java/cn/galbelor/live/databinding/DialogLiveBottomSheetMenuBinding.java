/*
 * Binds the dialog_live_bottom_sheet_menu layout to a typed menu list and title view behind a
 * ConstraintLayout root. The single-argument inflate delegates to the three-argument one, which
 * inflates and hands the root to bind. bind looks up the list before the title and throws on the
 * first one missing.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class DialogLiveBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMenus;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveBottomSheetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMenus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvMenus = rvMenus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the overload with a null parent and false, so the returned root is detached
    // and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomSheetMenuBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_menus;
      RecyclerView rvMenus = rootView.findViewById(id);
      if (rvMenus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Binding any other view
      // type throws ClassCastException here, after both children were found.
      return new DialogLiveBottomSheetMenuBinding((ConstraintLayout) rootView, rvMenus, tvTitle);
    }
    // getResourceName turns the int id into a package:type/entry name, such as one ending in
    // id/rv_menus, which is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
