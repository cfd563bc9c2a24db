/*
 * Binds the views of the dialog_pk_invited layout to typed fields: a background image, a round
 * progress bar, an avatar image and four text views. These include the accept and reject labels.
 * inflate builds the tree and passes its root to bind, which resolves each of the seven ids in
 * turn and creates the holder only when all of them are present.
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
import cn.galbelor.live.ui.widgets.RoundProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogPkInvitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundProgressBar rpbProgress;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTitle;

  private DialogPkInvitedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull RoundProgressBar rpbProgress, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull TextView tvAccept, @NonNull TextView tvName, @NonNull TextView tvReject,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rpbProgress = rpbProgress;
    this.sdvAvatar = sdvAvatar;
    this.tvAccept = tvAccept;
    this.tvName = tvName;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be derived from it. Attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.dialog_pk_invited, parent, false);
    // If attachToParent is true and parent is null, the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step overwrites id before testing its lookup, so after a break id names the first absent
   * view in this order. For example, if the background, progress bar, avatar and tv_accept are all
   * found but tv_name is not, the exception names tv_name.
   */
  @NonNull
  public static DialogPkInvitedBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rpb_progress;
      RoundProgressBar rpbProgress = rootView.findViewById(id);
      if (rpbProgress == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type throws ClassCastException here, even
      // though all seven views were found.
      return new DialogPkInvitedBinding((ConstraintLayout) rootView, ivBg, rpbProgress, sdvAvatar,
          tvAccept, tvName, tvReject, tvTitle);
    }
    // A missing view surfaces as a NullPointerException whose message ends with the resource name,
    // such as a string ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
