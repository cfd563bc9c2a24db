/*
 * Holds direct references to the six named views of the dialog_pk_support layout, so callers skip
 * repeated lookups. Both inflate overloads build the tree and hand it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind resolves the views by id in a fixed order and, at the first
 * one absent, throws a NullPointerException naming that id. All fields are final and set once by
 * the private constructor.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogPkSupportBinding implements ViewBinding {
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
  public final TextView tvGuide;

  @NonNull
  public final TextView tvSupport;

  private DialogPkSupportBinding(@NonNull ConstraintLayout rootView, @NonNull View dimView,
      @NonNull ImageView ivBg, @NonNull ConstraintLayout layoutSheetDialog,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvGuide, @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.dimView = dimView;
    this.ivBg = ivBg;
    this.layoutSheetDialog = layoutSheetDialog;
    this.sdvAvatar = sdvAvatar;
    this.tvGuide = tvGuide;
    this.tvSupport = tvSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the call returns the layout's own
    // root for bind instead of the parent. A non-null parent still supplies the root's layout
    // params. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_pk_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.tv_guide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = rootView.findViewById(id);
      if (tvSupport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout, even when
      // all six views are found.
      return new DialogPkSupportBinding((ConstraintLayout) rootView, dimView, ivBg,
          layoutSheetDialog, sdvAvatar, tvGuide, tvSupport);
    }
    // Example: if dim_view and iv_bg are found but layout_sheet_dialog is not, id still holds
    // R.id.layout_sheet_dialog. getResourceName then turns it into a name of the form
    // package:id/layout_sheet_dialog for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
