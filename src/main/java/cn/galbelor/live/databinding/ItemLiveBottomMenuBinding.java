/*
 * Binds the views of the item_live_bottom_menu layout: a ConstraintLayout root holding a
 * RecyclerView and a TextView, both found by ID. The inflate overloads build the view tree and
 * pass it to bind. bind looks up each child and either returns a binding holding all three
 * references or throws, so a caller never receives a binding with a null field.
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

public final class ItemLiveBottomMenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; the two public fields are views found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLiveBottomMenuTitle;

  @NonNull
  public final TextView tvLiveBottomMenuTitle;

  private ItemLiveBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLiveBottomMenuTitle, @NonNull TextView tvLiveBottomMenuTitle) {
    this.rootView = rootView;
    this.rvLiveBottomMenuTitle = rvLiveBottomMenuTitle;
    this.tvLiveBottomMenuTitle = tvLiveBottomMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can generate layout params from it; attaching
    // is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBottomMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.rv_live_bottom_menu_title;
      RecyclerView rvLiveBottomMenuTitle = rootView.findViewById(id);
      if (rvLiveBottomMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_bottom_menu_title;
      TextView tvLiveBottomMenuTitle = rootView.findViewById(id);
      if (tvLiveBottomMenuTitle == null) {
        break missingId;
      }

      return new ItemLiveBottomMenuBinding((ConstraintLayout) rootView, rvLiveBottomMenuTitle,
          tvLiveBottomMenuTitle);
    }
    // Reached only through a break, so id holds the first lookup that returned null, e.g.
    // tv_live_bottom_menu_title when the RecyclerView was found but the TextView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
