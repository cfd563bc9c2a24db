/*
 * Wraps the dialog_medal_detail layout so callers reach its title, message, icon, buttons and two
 * button containers through typed fields instead of repeated id lookups. Either inflate method
 * builds the view tree and hands it to bind, which resolves each required child in a fixed order
 * and stops at the first one absent. The instance holds only final references, so it keeps the
 * views exactly as found at bind time.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing the
 * layout's concrete type.
 */
public final class DialogMedalDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogConfirmSingle;

  @NonNull
  public final TextView dialogMsg;

  /**
   * Points at the same FrameLayout as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout operateContainerDouble;

  @NonNull
  public final LinearLayout operateContainerSingle;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null.
   */
  private DialogMedalDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogConfirmSingle,
      @NonNull TextView dialogMsg, @NonNull FrameLayout dialogRoot, @NonNull TextView dialogTitle,
      @NonNull ImageView iconView, @NonNull LinearLayout operateContainerDouble,
      @NonNull LinearLayout operateContainerSingle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogConfirmSingle = dialogConfirmSingle;
    this.dialogMsg = dialogMsg;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
    this.iconView = iconView;
    this.operateContainerDouble = operateContainerDouble;
    this.operateContainerSingle = operateContainerSingle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the view is added to it directly.
   */
  @NonNull
  public static DialogMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order, so if several children are missing, the exception reports only
    // the first one reached, for example dialog_cancel before dialog_confirm.
    missingId: {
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

      id = R.id.dialog_confirm_single;
      TextView dialogConfirmSingle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmSingle == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      // No lookup here: the root is this FrameLayout, so it cannot be missing, and a root of
      // another type would throw ClassCastException.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.operate_container_double;
      LinearLayout operateContainerDouble = ViewBindings.findChildViewById(rootView, id);
      if (operateContainerDouble == null) {
        break missingId;
      }

      id = R.id.operate_container_single;
      LinearLayout operateContainerSingle = ViewBindings.findChildViewById(rootView, id);
      if (operateContainerSingle == null) {
        break missingId;
      }

      return new DialogMedalDetailBinding((FrameLayout) rootView, dialogCancel, dialogConfirm,
          dialogConfirmSingle, dialogMsg, dialogRoot, dialogTitle, iconView,
          operateContainerDouble, operateContainerSingle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
