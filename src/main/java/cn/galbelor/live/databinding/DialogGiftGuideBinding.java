/*
 * Collects the root and seven child views of the gift-guide dialog layout into one object with
 * public final fields. Inflating goes through inflate, which delegates to bind. bind resolves each
 * view by id in a fixed order and builds the instance only when all seven are found. A missing
 * view ends in a NullPointerException naming that view's resource, and a root that is not a
 * ConstraintLayout ends in a ClassCastException.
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
import cn.galbelor.live.ui.widgets.MsgBulletTextView;

import com.facebook.drawee.view.SimpleDraweeView;

@SuppressWarnings("ALL")
public final class DialogGiftGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dimView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutSheetDialog;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final MsgBulletTextView tvGift;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSend;

  private DialogGiftGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View dimView,
      @NonNull ImageView ivBg, @NonNull ConstraintLayout layoutSheetDialog,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull MsgBulletTextView tvGift,
      @NonNull TextView tvNickname, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.dimView = dimView;
    this.ivBg = ivBg;
    this.layoutSheetDialog = layoutSheetDialog;
    this.sdvAvatar = sdvAvatar;
    this.tvGift = tvGift;
    this.tvNickname = tvNickname;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container to generate layout params from, and it
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build layout params from parent.
    // The manual addView below then requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_gift_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id left at
    // the id of the view that failed.
    missingId: {
      id = R.id.dim_view;
      View dimView = rootView.findViewById(id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_sheet_dialog;
      ConstraintLayout layoutSheetDialog = rootView.findViewById(id);
      if (layoutSheetDialog == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      // findViewById is generic, so a view with this id that is not a MsgBulletTextView fails with
      // ClassCastException on this assignment rather than returning null.
      MsgBulletTextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new DialogGiftGuideBinding((ConstraintLayout) rootView, dimView, ivBg,
          layoutSheetDialog, sdvAvatar, tvGift, tvNickname, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
