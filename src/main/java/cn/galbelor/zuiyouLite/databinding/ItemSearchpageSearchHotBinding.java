/*
 * Binds the hot-search section layout, a LinearLayout root holding the rv_search_hot RecyclerView
 * and the tv_title TextView. Both inflate overloads inflate R.layout.item_searchpage_search_hot
 * without attaching through the inflater, optionally add the root to the parent, and hand it to
 * bind. bind resolves the two children by ID and fails with the resource name of the first one it
 * cannot find.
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

public final class ItemSearchpageSearchHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchHot;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchpageSearchHotBinding(@NonNull LinearLayout rootView,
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
  public static ItemSearchpageSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchpageSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_searchpage_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchpageSearchHotBinding bind(@NonNull View rootView) {
    int id;
    // If rv_search_hot is absent, the title is never checked, so the reported name is always the
    // first missing view in this lookup order.
    missingId: {
      id = R.id.rv_search_hot;
      RecyclerView rvSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ItemSearchpageSearchHotBinding((LinearLayout) rootView, rvSearchHot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
