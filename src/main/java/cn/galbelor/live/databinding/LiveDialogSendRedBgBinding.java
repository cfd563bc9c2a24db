/*
 * Holds typed references to the views of the live_dialog_send_red_bg layout, including an EditText
 * and several TextViews and images. inflate builds the ConstraintLayout root without attaching it,
 * adds it to a parent if asked, and passes it to bind. bind resolves thirteen children by ID in a
 * fixed order and throws a NullPointerException naming the first one that is missing. The root is
 * stored twice: in the private rootLayout that getRoot returns, and in the public rootView field.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveDialogSendRedBgBinding implements ViewBinding {
  /**
   * getRoot returns this field; the public rootView field points to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is a public alias of the root, not a separate child view: bind fills it from the same
   * cast object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvCocoId;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * This field has the plain View type, so a view of any class under this ID is accepted.
   */
  @NonNull
  public final View vBg;

  private LiveDialogSendRedBgBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText etAmount, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull TextView tvCocoId, @NonNull TextView tvDiamond, @NonNull TextView tvEditTitle,
      @NonNull TextView tvRecharge, @NonNull TextView tvSend, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull View vBg) {
    this.rootLayout = rootLayout;
    this.etAmount = etAmount;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvCocoId = tvCocoId;
    this.tvDiamond = tvDiamond;
    this.tvEditTitle = tvEditTitle;
    this.tvRecharge = tvRecharge;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootLayout rather than the public rootView field, although after bind both hold the
    // same object.
    return rootLayout;
  }

  @NonNull
  public static LiveDialogSendRedBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogSendRedBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build the root's layout params.
    // Attaching is left to the flag below, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.live_dialog_send_red_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogSendRedBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etAmount;
      // Each lookup searches the root and all of its descendants. If a view under this ID has the
      // wrong class, the assignment throws ClassCastException rather than yielding null.
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, but only after etAmount, ivBg and ivClose have been found.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tvCocoId;
      TextView tvCocoId = rootView.findViewById(id);
      if (tvCocoId == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvEditTitle;
      TextView tvEditTitle = rootView.findViewById(id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The first argument fills rootLayout and rootView1 fills the public rootView field; both
      // are the same object.
      return new LiveDialogSendRedBgBinding((ConstraintLayout) rootView, etAmount, ivBg, ivClose,
          rootView1, sdvAvatar, tvCocoId, tvDiamond, tvEditTitle, tvRecharge, tvSend, tvTip,
          tvTitle, tvUserName, vBg);
    }
    // id still holds the ID of the view that broke out of the block. For instance, a missing
    // tvRecharge yields a message ending in its package:id/tvRecharge resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
