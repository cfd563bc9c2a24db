/*
 * Binds the activity_block_list layout: a back ImageView, a CustomEmptyView, a RelativeLayout nav
 * bar and a RecyclerView under a LinearLayout root. bind checks each required child in a fixed
 * order and throws with the first missing ID. The constructor only runs after every child has been
 * found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public final class ActivityBlockListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes this same root again as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CustomEmptyView customEmptyView;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the identical object stored in rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityBlockListBinding(@NonNull LinearLayout rootView_, @NonNull ImageView back,
      @NonNull CustomEmptyView customEmptyView, @NonNull RelativeLayout navBar,
      @NonNull RecyclerView recycler, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.back = back;
    this.customEmptyView = customEmptyView;
    this.navBar = navBar;
    this.recycler = recycler;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that inflate returns the layout root, then
    // added manually. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    int id;
    // The order is back, custom_empty_view, nav_bar, recycler. id always names the view being
    // searched for when a break occurs.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.custom_empty_view;
      CustomEmptyView customEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (customEmptyView == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast is reached only after all four lookups succeed, and it throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // rootView_ is passed twice, which fills both the private root and the public rootView
      // field.
      return new ActivityBlockListBinding(rootView_, back, customEmptyView, navBar, recycler,
          rootView_);
    }
    // Example: if recycler is absent, id is R.id.recycler, and the exception message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
