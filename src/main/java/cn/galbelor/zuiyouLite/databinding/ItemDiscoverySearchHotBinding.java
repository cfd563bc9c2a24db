/*
 * Binds the item_discovery_search_hot layout: a LinearLayout root with a RecyclerView list and a
 * title TextView. bind checks both children in turn, list first, and either returns a binding
 * holding both or throws naming the first missing one.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ItemDiscoverySearchHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchHot;

  @NonNull
  public final TextView tvTitle;

  private ItemDiscoverySearchHotBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSearchHot = rvSearchHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverySearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root stays detached and its layout
    // params come only from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverySearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery_search_hot, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverySearchHotBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.rv_search_hot;
      RecyclerView rvSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHot == null) {
        break missingId;
      }

      // id is overwritten only after the previous view was found. So if rv_search_hot is missing,
      // the message names it even when tv_title is also absent.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDiscoverySearchHotBinding((LinearLayout) rootView, rvSearchHot, tvTitle);
    }
    // getResourceName converts the int back to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
