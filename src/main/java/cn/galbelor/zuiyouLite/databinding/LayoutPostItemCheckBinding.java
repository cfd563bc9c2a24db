/*
 * Binds the layout_post_item_check view tree: a LinearLayout root holding a divider line and two
 * FrameLayouts, remove and reserve. inflate builds the tree and hands it to bind, which looks each
 * child up by ID and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutPostItemCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View postViewHolderBottomDivideLine;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot() returns, not a separate
   * child.
   */
  @NonNull
  public final LinearLayout postViewHolderCheck;

  @NonNull
  public final FrameLayout remove;

  @NonNull
  public final FrameLayout reserve;

  private LayoutPostItemCheckBinding(@NonNull LinearLayout rootView,
      @NonNull View postViewHolderBottomDivideLine, @NonNull LinearLayout postViewHolderCheck,
      @NonNull FrameLayout remove, @NonNull FrameLayout reserve) {
    this.rootView = rootView;
    this.postViewHolderBottomDivideLine = postViewHolderBottomDivideLine;
    this.postViewHolderCheck = postViewHolderCheck;
    this.remove = remove;
    this.reserve = reserve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still gives the root the parent's layout params; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_post_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID it sought, so the code after the
    // block reports that view. Lookups run in order, so if both remove and reserve are missing,
    // remove's ID is reported.
    missingId: {
      id = R.id.post_view_holder_bottom_divide_line;
      View postViewHolderBottomDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderBottomDivideLine == null) {
        break missingId;
      }

      // Cast rather than looked up, because the lookup only searches the root's children; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout postViewHolderCheck = (LinearLayout) rootView;

      id = R.id.remove;
      FrameLayout remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.reserve;
      FrameLayout reserve = ViewBindings.findChildViewById(rootView, id);
      if (reserve == null) {
        break missingId;
      }

      return new LayoutPostItemCheckBinding((LinearLayout) rootView,
          postViewHolderBottomDivideLine, postViewHolderCheck, remove, reserve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
