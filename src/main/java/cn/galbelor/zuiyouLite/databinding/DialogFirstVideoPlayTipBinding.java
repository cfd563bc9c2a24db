/*
 * Binds the dialog_first_video_play_tip layout: a LinearLayout root with content text, a check box
 * and its label, and cancel and confirm texts. bind resolves each child by id in a fixed order and
 * throws a NullPointerException naming the first that cannot be found. The container field reuses
 * the root rather than a child. Both inflate overloads build the view and pass it to bind, so
 * either path runs the same checks.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class DialogFirstVideoPlayTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * Typed as AppCompatCheckBox. A view of another class under the check id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final AppCompatTextView checkText;

  @NonNull
  public final AppCompatTextView confirm;

  /**
   * The root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView content;

  private DialogFirstVideoPlayTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatCheckBox check,
      @NonNull AppCompatTextView checkText, @NonNull AppCompatTextView confirm,
      @NonNull LinearLayout container, @NonNull AppCompatTextView content) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.check = check;
    this.checkText = checkText;
    this.confirm = confirm;
    this.container = container;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstVideoPlayTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstVideoPlayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is a separate addView that fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_first_video_play_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstVideoPlayTipBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // Checks run cancel, check, check_text, confirm, then content after the root cast. A layout
    // missing both check and content reports check.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, R.id.check);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_text;
      AppCompatTextView checkText = ViewBindings.findChildViewById(rootView, R.id.check_text);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      // Root cast with no lookup. A root that is not a LinearLayout throws ClassCastException
      // before content is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // Reached only with all five children found.
      return new DialogFirstVideoPlayTipBinding((LinearLayout) rootView, cancel, check, checkText,
          confirm, container, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
