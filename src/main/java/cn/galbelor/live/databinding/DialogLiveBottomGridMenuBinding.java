/*
 * Binds the bottom grid menu layout, whose root is itself the RecyclerView, so no child lookup is
 * needed. bind checks the root for null, casts it, and stores the same object as both rootView and
 * rvMenus.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

@SuppressWarnings("ALL")
public final class DialogLiveBottomGridMenuBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMenus;

  private DialogLiveBottomGridMenuBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMenus) {
    this.rootView = rootView;
    this.rvMenus = rvMenus;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomGridMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomGridMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_bottom_grid_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomGridMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Without this check a null root would pass the cast and produce a binding with null fields,
      // since casting null does not throw.
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView rvMenus = (RecyclerView) rootView;

    return new DialogLiveBottomGridMenuBinding((RecyclerView) rootView, rvMenus);
  }
}
