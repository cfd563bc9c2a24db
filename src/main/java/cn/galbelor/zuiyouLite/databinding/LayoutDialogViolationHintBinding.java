/*
 * Wraps a dialog layout whose root is a FrameLayout holding two text views, giving typed access to
 * them. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by id and either returns a binding holding all the references or throws naming
 * the first child it could not find. After that the binding only hands out the stored views.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutDialogViolationHintBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to FrameLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogKnow;

  @NonNull
  public final AppCompatTextView dialogMsg;

  private LayoutDialogViolationHintBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogKnow, @NonNull AppCompatTextView dialogMsg) {
    this.rootView = rootView;
    this.dialogKnow = dialogKnow;
    this.dialogMsg = dialogMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogViolationHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogViolationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching; attaching separately below means bind always gets the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.layout_dialog_violation_hint, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogViolationHintBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.dialog_know;
      TextView dialogKnow = ViewBindings.findChildViewById(rootView, id);
      if (dialogKnow == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      AppCompatTextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      return new LayoutDialogViolationHintBinding((FrameLayout) rootView, dialogKnow, dialogMsg);
    }
    // Reached only through a break, with id still holding the failed lookup: if dialog_know is
    // found but dialog_msg is not, the message names dialog_msg in the resource's
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
