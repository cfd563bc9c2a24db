/*
 * Binds the layout_dialog_open_push_permission_guide_view layout: a close icon, cancel and confirm
 * text views, an inner ConstraintLayout container, a ShapeableImageView and a message, under a
 * ConstraintLayout root. inflate loads the layout and passes its root to bind. bind checks the six
 * children in declaration order and builds the instance only when each is present; otherwise it
 * throws with the first missing id's name.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sg.selsavik.R;

public final class LayoutDialogOpenPushPermissionGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  /**
   * A nested container found among the root's descendants; it is a separate view from the root,
   * although both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  /**
   * The view under this id must be a ShapeableImageView or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView dialogHeadImage;

  @NonNull
  public final AppCompatTextView dialogMsg;

  /**
   * Private, so every instance has passed all six null checks in bind.
   */
  private LayoutDialogOpenPushPermissionGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView dialogCancel, @NonNull TextView dialogConfirm,
      @NonNull ConstraintLayout dialogContainer, @NonNull ShapeableImageView dialogHeadImage,
      @NonNull AppCompatTextView dialogMsg) {
    this.rootView = rootView;
    this.close = close;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogContainer = dialogContainer;
    this.dialogHeadImage = dialogHeadImage;
    this.dialogMsg = dialogMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOpenPushPermissionGuideViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOpenPushPermissionGuideViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the layout root, not the parent, comes back; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.layout_dialog_open_push_permission_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOpenPushPermissionGuideViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      // Later lookups still search from rootView rather than from this container, so
      // dialog_head_image and dialog_msg are found whether or not they sit inside it.
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_head_image;
      ShapeableImageView dialogHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadImage == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      AppCompatTextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass.
      return new LayoutDialogOpenPushPermissionGuideViewBinding((ConstraintLayout) rootView, close,
          dialogCancel, dialogConfirm, dialogContainer, dialogHeadImage, dialogMsg);
    }
    // id here is the first id in the sequence whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
