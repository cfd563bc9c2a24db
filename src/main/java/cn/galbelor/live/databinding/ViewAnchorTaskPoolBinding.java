/*
 * Binds the view_anchor_task_pool layout to typed fields for two image views and four text views.
 * inflate creates the view tree and passes its root to bind; bind resolves each child by id in a
 * fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException whose message holds the resource name of the first missing id, so every
 * field of a returned binding is set and non-null.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewAnchorTaskPoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPool;

  @NonNull
  public final TextView tvPoolValue;

  /**
   * Private: instances come only from bind, after each view has passed its null check.
   */
  private ViewAnchorTaskPoolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBox,
      @NonNull ImageView ivDiamond, @NonNull TextView tvBg, @NonNull TextView tvCountdown,
      @NonNull TextView tvPool, @NonNull TextView tvPoolValue) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivDiamond = ivDiamond;
    this.tvBg = tvBg;
    this.tvCountdown = tvCountdown;
    this.tvPool = tvPool;
    this.tvPoolValue = tvPoolValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorTaskPoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container is involved and the root keeps no XML layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorTaskPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflated root as the return value; attaching is a separate step
    // so bind always gets the layout's own root. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.view_anchor_task_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorTaskPoolBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Order is iv_box, iv_diamond, tv_bg, tv_countdown, tv_pool, tv_pool_value; if both tv_pool
    // and tv_pool_value are absent, only tv_pool is named.
    missingId: {
      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_pool;
      TextView tvPool = rootView.findViewById(id);
      if (tvPool == null) {
        break missingId;
      }

      id = R.id.tv_pool_value;
      TextView tvPoolValue = rootView.findViewById(id);
      if (tvPoolValue == null) {
        break missingId;
      }

      // Reached only after all six lookups pass; the root cast throws ClassCastException for any
      // root type other than ConstraintLayout.
      return new ViewAnchorTaskPoolBinding((ConstraintLayout) rootView, ivBox, ivDiamond, tvBg,
          tvCountdown, tvPool, tvPoolValue);
    }
    // The message carries the full resource name, ending in :id/tv_countdown when that view is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
