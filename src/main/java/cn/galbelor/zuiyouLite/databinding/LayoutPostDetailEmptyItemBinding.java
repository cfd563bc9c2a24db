/*
 * Gives typed access to the post detail empty item layout: a LinearLayout root holding one
 * CustomEmptyView. Both inflate overloads end in bind. bind looks up the empty view by id and
 * builds the holder, or throws with that id's resource name when the view is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public final class LayoutPostDetailEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView postDetailItemEmpty;

  private LayoutPostDetailEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView postDetailItemEmpty) {
    this.rootView = rootView;
    this.postDetailItemEmpty = postDetailItemEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDetailEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostDetailEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is built detached and attached with
    // addView, which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.layout_post_detail_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostDetailEmptyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.post_detail_item_empty;
      // There is only one lookup, so post_detail_item_empty is the only id the exception can name.
      CustomEmptyView postDetailItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (postDetailItemEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPostDetailEmptyItemBinding((LinearLayout) rootView, postDetailItemEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
