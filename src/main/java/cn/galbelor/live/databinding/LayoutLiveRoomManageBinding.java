/*
 * Wraps the layout_live_room_manage resource, a ConstraintLayout root holding one background
 * ImageView and four TextViews. inflate produces the root and passes it to bind. bind looks up the
 * five children by id in field order. It returns an instance only when every lookup succeeds and
 * otherwise throws, naming the first absent id. All references are final and assigned once in the
 * private constructor.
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

public final class LayoutLiveRoomManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvAsAdmin;

  @NonNull
  public final TextView tvKickOut;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvReport;

  private LayoutLiveRoomManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvAsAdmin, @NonNull TextView tvKickOut, @NonNull TextView tvMute,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvAsAdmin = tvAsAdmin;
    this.tvKickOut = tvKickOut;
    this.tvMute = tvMute;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout root, not the parent.
    // The parent is used only for layout params unless attachToParent triggers the addView below.
    // That call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_room_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // Each lookup's assignment checks the view type, so a matching id on the wrong kind of view
      // throws ClassCastException instead of being reported missing.
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_as_admin;
      TextView tvAsAdmin = rootView.findViewById(id);
      if (tvAsAdmin == null) {
        break missingId;
      }

      id = R.id.tv_kick_out;
      TextView tvKickOut = rootView.findViewById(id);
      if (tvKickOut == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = rootView.findViewById(id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new LayoutLiveRoomManageBinding((ConstraintLayout) rootView, ivBg, tvAsAdmin,
          tvKickOut, tvMute, tvReport);
    }
    // The id left by the break is resolved to its resource name. If tv_mute and tv_report are both
    // absent, only tv_mute is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
