/*
 * Binds the views of layout activity_common_local_list to typed fields, so callers reach them
 * without looking them up one by one. Either inflate method builds the view tree and hands it to
 * bind. bind finds each required child by id and returns a binding only when all four are found;
 * otherwise it throws, naming the first id it failed to find. Each field is final, set once in the
 * private constructor.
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

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class ActivityCommonLocalListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view given to bind, cast to LinearLayout, so the layout's
   * top-level element must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView empty;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  private ActivityCommonLocalListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView empty, @NonNull CommonNavBar navBar,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.empty = empty;
    this.navBar = navBar;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonLocalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonLocalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; adding happens just below, so attachToParent true needs a non-null
    // parent.
    @NonNull View root = inflater.inflate(R.layout.activity_common_local_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonLocalListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view that
    // was not found, and later lookups are skipped.
    missingId: {
      id = R.id.empty;
      CustomEmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new ActivityCommonLocalListBinding((LinearLayout) rootView, empty, navBar, recycler,
          refresh);
    }
    // Example: if empty, navBar and recycler are found but refresh is not, id still holds
    // R.id.refresh, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
