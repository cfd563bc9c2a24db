/*
 * Binds the view_alert_dlg layout, a FrameLayout root holding a framed dialog body with title,
 * message, two text buttons and three divider views, to typed fields. Both inflate methods end in
 * bind. bind checks eight child ids one after another, and takes the root itself as alertDlgRoot.
 * Any absent child aborts construction with a NullPointerException naming that id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewAlertDlgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alertDlgFrame;

  /**
   * This is the same object as rootView, since the root carries this role.
   */
  @NonNull
  public final FrameLayout alertDlgRoot;

  @NonNull
  public final TextView bnCancel;

  @NonNull
  public final TextView bnConfirm;

  /**
   * dividerLine, splitHorizonal and viewButtonDivider are typed as plain View, so any kind of view
   * with those ids satisfies bind.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View splitHorizonal;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewButtonDivider;

  private ViewAlertDlgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout alertDlgFrame,
      @NonNull FrameLayout alertDlgRoot, @NonNull TextView bnCancel, @NonNull TextView bnConfirm,
      @NonNull View dividerLine, @NonNull View splitHorizonal, @NonNull TextView textMessage,
      @NonNull TextView title, @NonNull View viewButtonDivider) {
    this.rootView = rootView;
    this.alertDlgFrame = alertDlgFrame;
    this.alertDlgRoot = alertDlgRoot;
    this.bnCancel = bnCancel;
    this.bnConfirm = bnConfirm;
    this.dividerLine = dividerLine;
    this.splitHorizonal = splitHorizonal;
    this.textMessage = textMessage;
    this.title = title;
    this.viewButtonDivider = viewButtonDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root and not the parent; the actual
    // attach happens below.
    View root = inflater.inflate(R.layout.view_alert_dlg, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertDlgBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // The lookups run in a fixed sequence, and the first null breaks straight to the throw, so
    // later ids are not searched. With several children absent, only the earliest is reported.
    missingId: {
      id = R.id.alertDlgFrame;
      FrameLayout alertDlgFrame = ViewBindings.findChildViewById(rootView, id);
      if (alertDlgFrame == null) {
        break missingId;
      }

      // The root is cast rather than searched, because it fills the alertDlgRoot role; a
      // non-FrameLayout root throws ClassCastException instead of the missing-view error.
      FrameLayout alertDlgRoot = (FrameLayout) rootView;

      id = R.id.bnCancel;
      TextView bnCancel = ViewBindings.findChildViewById(rootView, id);
      if (bnCancel == null) {
        break missingId;
      }

      id = R.id.bnConfirm;
      TextView bnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bnConfirm == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.split_horizonal;
      View splitHorizonal = ViewBindings.findChildViewById(rootView, id);
      if (splitHorizonal == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewButtonDivider;
      View viewButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonDivider == null) {
        break missingId;
      }

      return new ViewAlertDlgBinding((FrameLayout) rootView, alertDlgFrame, alertDlgRoot, bnCancel,
          bnConfirm, dividerLine, splitHorizonal, textMessage, title, viewButtonDivider);
    }
    // For example, when every lookup succeeds up to title but viewButtonDivider is null, id holds
    // R.id.viewButtonDivider, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
