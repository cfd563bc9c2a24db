/*
 * Gives typed access to the comment_dialog_common layout: a RelativeLayout root with title,
 * content, cancel and confirm texts, a container LinearLayout and a bottom Space. Callers either
 * inflate the layout or pass an existing view to bind, and both paths end in bind. bind looks up
 * the six children in a fixed order and builds the binding only when all are present. The first
 * absent id stops the lookups and its resource name goes into the thrown NullPointerException.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class CommentDialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under bottom_space must be an androidx legacy Space. A view of another class makes
   * the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView title;

  private CommentDialogCommonBinding(@NonNull RelativeLayout rootView, @NonNull Space bottomSpace,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView confirm,
      @NonNull LinearLayout container, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cancel = cancel;
    this.confirm = confirm;
    this.container = container;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens separately below, and
    // asking for it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.comment_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogCommonBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // Lookups run bottom_space, cancel, confirm, container, content, title. If both cancel and
    // title are missing, the error names cancel because it is checked first.
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, R.id.bottom_space);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new CommentDialogCommonBinding((RelativeLayout) rootView, bottomSpace, cancel,
          confirm, container, content, title);
    }
    // getResourceName turns the recorded int id into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
