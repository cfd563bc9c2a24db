/*
 * Wraps the fragment_live_room_manage layout, exposing its CustomEmptyView, LoadingView,
 * SmartRefreshLayout and RecyclerView as final fields under a ConstraintLayout root. Callers can
 * inflate fresh or bind a view they already have. Both paths end in bind, which checks the four
 * ids in order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.CustomEmptyView;
import cn.galbelor.live.ui.views.LoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveRoomManageBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, which returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLiveRoomManage;

  private FragmentLiveRoomManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull LoadingView loading,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLiveRoomManage) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rvLiveRoomManage = rvLiveRoomManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root and still lets parent shape its
    // LayoutParams; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_live_room_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the first gap is reported: with both loading and rv_live_room_manage missing, id stops
    // at loading and the later lookups never run.
    missingId: {
      id = R.id.empty_view;
      CustomEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_live_room_manage;
      RecyclerView rvLiveRoomManage = rootView.findViewById(id);
      if (rvLiveRoomManage == null) {
        break missingId;
      }

      return new FragmentLiveRoomManageBinding((ConstraintLayout) rootView, emptyView, loading,
          refreshLayout, rvLiveRoomManage);
    }
    // getResourceName renders the int id as a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
