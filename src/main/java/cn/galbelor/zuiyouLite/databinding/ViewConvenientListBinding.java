/*
 * Binds the view_convenient_list layout, a FrameLayout root holding a RecyclerView and a
 * SmartRefreshLayout, to typed fields. Both inflate methods end in bind, which searches
 * my_post_recycler and then my_post_refresh. It constructs the binding only if both are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ViewConvenientListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView myPostRecycler;

  @NonNull
  public final SmartRefreshLayout myPostRefresh;

  private ViewConvenientListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView myPostRecycler, @NonNull SmartRefreshLayout myPostRefresh) {
    this.rootView = rootView;
    this.myPostRecycler = myPostRecycler;
    this.myPostRefresh = myPostRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConvenientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConvenientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the value passed to bind is this layout's root; with attach true the
    // inflater would return the parent.
    View root = inflater.inflate(R.layout.view_convenient_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConvenientListBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.my_post_recycler;
      RecyclerView myPostRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myPostRecycler == null) {
        break missingId;
      }

      id = R.id.my_post_refresh;
      SmartRefreshLayout myPostRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myPostRefresh == null) {
        break missingId;
      }

      // The root is cast directly, and a non-FrameLayout root raises ClassCastException instead of
      // the missing-view error.
      return new ViewConvenientListBinding((FrameLayout) rootView, myPostRecycler, myPostRefresh);
    }
    // The id variable keeps the last id tried. So if the recycler lookup returns null, the refresh
    // layout is skipped and the message names my_post_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
