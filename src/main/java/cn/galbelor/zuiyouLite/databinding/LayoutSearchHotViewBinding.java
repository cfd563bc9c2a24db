/*
 * Binds the search hot view layout: one RecyclerView child found by id under a LinearLayout root.
 * bind casts the root once and passes it twice, so both the private rootView_ returned by getRoot
 * and the public field rootView refer to that same LinearLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutSearchHotViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView hotRecycle;

  @NonNull
  public final LinearLayout rootView;

  private LayoutSearchHotViewBinding(@NonNull LinearLayout rootView_,
      @NonNull RecyclerView hotRecycle, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.hotRecycle = hotRecycle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutSearchHotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_hot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHotViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // hot_recycle is the only id checked, so it is the only name the error below can report.
    missingId: {
      id = R.id.hot_recycle;
      RecyclerView hotRecycle = ViewBindings.findChildViewById(rootView, id);
      if (hotRecycle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the RecyclerView
      // lookup has succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Passing rootLayout twice makes getRoot() == rootView hold for every binding this method
      // returns.
      return new LayoutSearchHotViewBinding(rootLayout, hotRecycle, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
