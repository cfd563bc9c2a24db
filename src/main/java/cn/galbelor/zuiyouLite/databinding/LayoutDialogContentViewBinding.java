/*
 * Binds the dialog content layout: title, message, confirm and cancel text views, and three views
 * held as ScrollView, all under a FrameLayout root. inflate creates the layout and passes its root
 * to bind. bind looks up the seven children in order and either builds the instance or throws,
 * naming the first missing id. An instance holds only these final references.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutDialogContentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView dividerLine;

  @NonNull
  public final ScrollView splitHorizonal;

  @NonNull
  public final ScrollView viewButtonDivider;

  /**
   * Only bind calls this constructor, so every stored reference has already passed its null check.
   */
  private LayoutDialogContentViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogConfirm, @NonNull TextView dialogMsg,
      @NonNull TextView dialogTitle, @NonNull ScrollView dividerLine,
      @NonNull ScrollView splitHorizonal, @NonNull ScrollView viewButtonDivider) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.dividerLine = dividerLine;
    this.splitHorizonal = splitHorizonal;
    this.viewButtonDivider = viewButtonDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned View is the layout root; attaching, when
    // requested, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogContentViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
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

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Each field's type is enforced at the assignment; if the view with this id were of another
      // class, the cast would throw ClassCastException instead of reaching the missing-id path.
      id = R.id.dividerLine;
      ScrollView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.split_horizonal;
      ScrollView splitHorizonal = ViewBindings.findChildViewById(rootView, id);
      if (splitHorizonal == null) {
        break missingId;
      }

      // Example: with all views present except this one, the six earlier lookups succeed, id
      // becomes R.id.viewButtonDivider, and the thrown message carries its resource name.
      id = R.id.viewButtonDivider;
      ScrollView viewButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonDivider == null) {
        break missingId;
      }

      return new LayoutDialogContentViewBinding((FrameLayout) rootView, dialogCancel, dialogConfirm,
          dialogMsg, dialogTitle, dividerLine, splitHorizonal, viewButtonDivider);
    }
    // Reached only through a break, so id names a view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
