/*
 * Binds the layout_box_win view tree to nine typed child fields plus its ConstraintLayout root.
 * Both inflate overloads end in bind, which searches the given root for each child id in a fixed
 * order and builds the binding only if every search succeeds. The first failure ends the search
 * with a NullPointerException naming that id. Callers then use the public final fields directly.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutBoxWinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvBoxWin;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  /**
   * vBg is a SimpleDraweeView here, so assigning findViewById's result throws ClassCastException
   * if the layout's v_bg view is of another class.
   */
  @NonNull
  public final SimpleDraweeView vBg;

  private LayoutBoxWinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull SimpleDraweeView sdvBoxWin, @NonNull TextView tvAmount, @NonNull TextView tvMsg,
      @NonNull TextView tvName, @NonNull SimpleDraweeView vBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.sdvAvatar = sdvAvatar;
    this.sdvBoxWin = sdvBoxWin;
    this.tvAmount = tvAmount;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoxWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoxWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // for that parent without adding it. Attaching is left to the check below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_box_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoxWinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. If tv_amount and tv_name are both
    // missing, the exception names tv_amount and the later ids are never searched.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_box_win;
      SimpleDraweeView sdvBoxWin = rootView.findViewById(id);
      if (sdvBoxWin == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      SimpleDraweeView vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      return new LayoutBoxWinBinding((ConstraintLayout) rootView, clContainer, ivClose, llContainer,
          sdvAvatar, sdvBoxWin, tvAmount, tvMsg, tvName, vBg);
    }
    // The id left from the last lookup is converted to its resource name, so the message
    // identifies the missing view by its layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
