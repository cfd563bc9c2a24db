/*
 * Gives typed access to the five child views of the dialog_beauty_setting layout, whose root is a
 * ConstraintLayout, through final fields. Inflating builds the tree and hands its root to bind.
 * bind looks up each child by id in field order and throws, naming the first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.IndicatorSeekBar;

import com.flyco.tablayout.CommonTabLayout;

public final class DialogBeautySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView rvBeauty;

  @NonNull
  public final IndicatorSeekBar seekbar;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView tvRestore;

  /**
   * The constructor is private, so bind is the only path in, and every argument has been checked
   * against null first.
   */
  private DialogBeautySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull RecyclerView rvBeauty, @NonNull IndicatorSeekBar seekbar,
      @NonNull CommonTabLayout tabLayout, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rvBeauty = rvBeauty;
    this.seekbar = seekbar;
    this.tabLayout = tabLayout;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater only uses parent to build layout params; adding the
    // view is done on the next lines.
    View root = inflater.inflate(R.layout.dialog_beauty_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view it sought, so the
    // first missing one in this order is the one reported.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_beauty;
      RecyclerView rvBeauty = rootView.findViewById(id);
      if (rvBeauty == null) {
        break missingId;
      }

      id = R.id.seekbar;
      IndicatorSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups have passed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new DialogBeautySettingBinding((ConstraintLayout) rootView, ivBg, rvBeauty, seekbar,
          tabLayout, tvRestore);
    }
    // For example, if tabLayout is missing, id is R.id.tabLayout, and the message ends with its
    // package-qualified name, which ends in :id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
