/*
 * Binds one row of the beauty settings list, a ConstraintLayout with an icon ImageView and a name
 * TextView. Rows come from inflate, which reads the layout resource and passes the root to bind.
 * bind finds the icon first and the name second, returning the binding only if both exist and
 * otherwise throwing a NullPointerException that names the missing id.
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

public final class RvItemBeautySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBeautyIcon;

  @NonNull
  public final TextView tvBeautyName;

  private RvItemBeautySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBeautyIcon, @NonNull TextView tvBeautyName) {
    this.rootView = rootView;
    this.ivBeautyIcon = ivBeautyIcon;
    this.tvBeautyName = tvBeautyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false gives the row layout params from the
    // parent without adding it. Attaching is left to the caller or to attachToParent.
    View root = inflater.inflate(R.layout.rv_item_beauty_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBeautySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.iv_beauty_icon;
      ImageView ivBeautyIcon = rootView.findViewById(id);
      if (ivBeautyIcon == null) {
        break missingId;
      }

      id = R.id.tv_beauty_name;
      TextView tvBeautyName = rootView.findViewById(id);
      if (tvBeautyName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row's root is not a ConstraintLayout.
      return new RvItemBeautySettingBinding((ConstraintLayout) rootView, ivBeautyIcon, tvBeautyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
