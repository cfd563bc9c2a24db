/*
 * Gathers the audience-list dialog's root and six child views into one object, among them a
 * RecyclerView, a SmartRefreshLayout, a LottieAnimationView and a CustomEmptyView. The
 * one-argument inflate delegates to the three-argument one, which inflates detached, attaches on
 * request and calls bind. bind resolves each child by id in a fixed order and stops at the first
 * missing one with a NullPointerException naming its resource. Otherwise it casts the root to
 * ConstraintLayout and returns the binding. The binding only stores references and sets no
 * adapter, listener or content on these views.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.CustomEmptyView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public final class DialogLiveAudiencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final LottieAnimationView lavNobleEntrance;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAudiences;

  @NonNull
  public final TextView tvNobleEntrance;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveAudiencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull LottieAnimationView lavNobleEntrance,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAudiences,
      @NonNull TextView tvNobleEntrance, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lavNobleEntrance = lavNobleEntrance;
    this.refreshLayout = refreshLayout;
    this.rvAudiences = rvAudiences;
    this.tvNobleEntrance = tvNobleEntrance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveAudiencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveAudiencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. With attachToParent true
    // the root is added by addView, so the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_live_audiences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveAudiencesBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup the break skips construction, and id, reassigned just before every
    // lookup, tells the error path which view was missing.
    missingId: {
      id = R.id.empty_view;
      CustomEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lav_noble_entrance;
      LottieAnimationView lavNobleEntrance = rootView.findViewById(id);
      if (lavNobleEntrance == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Assigning to a declared type casts the generic findViewById result, so a view with this id
      // of another class throws ClassCastException instead of reaching the null check.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_audiences;
      RecyclerView rvAudiences = rootView.findViewById(id);
      if (rvAudiences == null) {
        break missingId;
      }

      id = R.id.tv_noble_entrance;
      TextView tvNobleEntrance = rootView.findViewById(id);
      if (tvNobleEntrance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLiveAudiencesBinding((ConstraintLayout) rootView, emptyView,
          lavNobleEntrance, refreshLayout, rvAudiences, tvNobleEntrance, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
