/*
 * Wraps the fragment_live_mute layout: a ConstraintLayout root holding a CustomEmptyView, a
 * LoadingView, a SmartRefreshLayout and a RecyclerView, each as a final field. Inflation goes
 * through bind, which fetches the four children in a fixed order and throws if any id is absent,
 * so every field of a returned binding is non-null. Its ids and view classes are the same as those
 * bound for fragment_live_room_manage, but the layout it inflates differs.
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

public final class FragmentLiveMuteBinding implements ViewBinding {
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

  private FragmentLiveMuteBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentLiveMuteBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the view is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMuteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Suppose refresh_layout is absent: empty_view and loading are found, id becomes
    // refresh_layout, the break skips rv_live_room_manage, and the message names refresh_layout.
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

      // ClassCastException here if the root view is not a ConstraintLayout.
      return new FragmentLiveMuteBinding((ConstraintLayout) rootView, emptyView, loading,
          refreshLayout, rvLiveRoomManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
