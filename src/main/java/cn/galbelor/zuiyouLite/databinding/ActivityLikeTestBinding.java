/*
 * Binds the activity_like_test layout: a FrameLayout root holding a close button, an empty-state
 * view, a list and a refresh layout. Inflation always goes through bind, which checks the four ids
 * in order. The first missing one causes a NullPointerException naming it, so a returned binding
 * has every field non-null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class ActivityLikeTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView likeListClose;

  @NonNull
  public final CustomEmptyView likeListEmpty;

  @NonNull
  public final RecyclerView likeListRecycler;

  @NonNull
  public final SmartRefreshLayout likeListRefresh;

  private ActivityLikeTestBinding(@NonNull FrameLayout rootView, @NonNull ImageView likeListClose,
      @NonNull CustomEmptyView likeListEmpty, @NonNull RecyclerView likeListRecycler,
      @NonNull SmartRefreshLayout likeListRefresh) {
    this.rootView = rootView;
    this.likeListClose = likeListClose;
    this.likeListEmpty = likeListEmpty;
    this.likeListRecycler = likeListRecycler;
    this.likeListRefresh = likeListRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and whether the root joins parent depends on
    // attachToParent. With true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_like_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in declaration order. If like_list_empty and like_list_refresh are both
      // absent, the error names like_list_empty.
      id = R.id.like_list_close;
      ImageView likeListClose = ViewBindings.findChildViewById(rootView, id);
      if (likeListClose == null) {
        break missingId;
      }

      id = R.id.like_list_empty;
      CustomEmptyView likeListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (likeListEmpty == null) {
        break missingId;
      }

      id = R.id.like_list_recycler;
      RecyclerView likeListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (likeListRecycler == null) {
        break missingId;
      }

      id = R.id.like_list_refresh;
      SmartRefreshLayout likeListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (likeListRefresh == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ActivityLikeTestBinding((FrameLayout) rootView, likeListClose, likeListEmpty,
          likeListRecycler, likeListRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
