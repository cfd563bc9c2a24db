/*
 * Wraps the root FrameLayout of the frag_board_list layout with typed references to four required
 * children: a CustomEmptyView, an EditLiteLoadingView, a RecyclerView and a SmartRefreshLayout.
 * Either inflate overload builds the tree and passes it to bind. bind checks the four ids in order
 * and hands them to the private constructor. If any of the four is missing, nothing is constructed
 * and NullPointerException reports the first missing id.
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

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragBoardListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView statusBoardListEmpty;

  @NonNull
  public final EditLiteLoadingView statusBoardListLoading;

  @NonNull
  public final RecyclerView statusBoardListRecycler;

  /**
   * SmartRefreshLayout comes from the com.scwang smart refresh library and is found by its id
   * under the root, like the other three views.
   */
  @NonNull
  public final SmartRefreshLayout statusBoardListRefresh;

  private FragBoardListBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView statusBoardListEmpty,
      @NonNull EditLiteLoadingView statusBoardListLoading,
      @NonNull RecyclerView statusBoardListRecycler,
      @NonNull SmartRefreshLayout statusBoardListRefresh) {
    this.rootView = rootView;
    this.statusBoardListEmpty = statusBoardListEmpty;
    this.statusBoardListLoading = statusBoardListLoading;
    this.statusBoardListRecycler = statusBoardListRecycler;
    this.statusBoardListRefresh = statusBoardListRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own FrameLayout root rather than parent. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.frag_board_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBoardListBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The order is empty, loading, recycler, refresh, so the first absent view in that order is
    // the one named in the exception.
    missingId: {
      id = R.id.status_board_list_empty;
      CustomEmptyView statusBoardListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statusBoardListEmpty == null) {
        break missingId;
      }

      id = R.id.status_board_list_loading;
      // The generic lookup casts to EditLiteLoadingView on assignment, so a view with this id but
      // another class fails with ClassCastException instead of the missing-view message.
      EditLiteLoadingView statusBoardListLoading = ViewBindings.findChildViewById(rootView, id);
      if (statusBoardListLoading == null) {
        break missingId;
      }

      id = R.id.status_board_list_recycler;
      RecyclerView statusBoardListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statusBoardListRecycler == null) {
        break missingId;
      }

      id = R.id.status_board_list_refresh;
      SmartRefreshLayout statusBoardListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (statusBoardListRefresh == null) {
        break missingId;
      }

      // All four lookups succeeded, matching the constructor's @NonNull parameters. A root that is
      // not a FrameLayout throws ClassCastException here.
      return new FragBoardListBinding((FrameLayout) rootView, statusBoardListEmpty,
          statusBoardListLoading, statusBoardListRecycler, statusBoardListRefresh);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
