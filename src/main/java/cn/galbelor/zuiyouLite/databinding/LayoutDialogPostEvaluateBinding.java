/*
 * Binds the views of one inflated layout, rooted in a FrameLayout, to typed fields: an image view,
 * three text views and an edit text. The inflate methods inflate the layout and pass its root to
 * bind. bind finds each view by id in a fixed order and throws on the first one missing. bind can
 * also be called alone on a view inflated elsewhere.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutDialogPostEvaluateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatTextView postEvaluateBtnSend;

  @NonNull
  public final AppCompatEditText postEvaluateEdit;

  @NonNull
  public final AppCompatTextView postEvaluateWordCount;

  private LayoutDialogPostEvaluateBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull AppCompatTextView dialogTitle,
      @NonNull AppCompatTextView postEvaluateBtnSend, @NonNull AppCompatEditText postEvaluateEdit,
      @NonNull AppCompatTextView postEvaluateWordCount) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.postEvaluateBtnSend = postEvaluateBtnSend;
    this.postEvaluateEdit = postEvaluateEdit;
    this.postEvaluateWordCount = postEvaluateWordCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPostEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPostEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater with attachToRoot false, so layout params can be built
    // from it while the view stays detached. Attaching is a separate addView, so the returned root
    // is the inflated view and not the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_dialog_post_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPostEvaluateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The first lookup that returns null leaves this block with id still holding that view's id,
    // so no later id is checked.
    missingId: {
      id = R.id.dialog_close;
      AppCompatImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.post_evaluate_btn_send;
      AppCompatTextView postEvaluateBtnSend = rootView.findViewById(id);
      if (postEvaluateBtnSend == null) {
        break missingId;
      }

      id = R.id.post_evaluate_edit;
      AppCompatEditText postEvaluateEdit = rootView.findViewById(id);
      if (postEvaluateEdit == null) {
        break missingId;
      }

      id = R.id.post_evaluate_word_count;
      AppCompatTextView postEvaluateWordCount = rootView.findViewById(id);
      if (postEvaluateWordCount == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new LayoutDialogPostEvaluateBinding((FrameLayout) rootView, dialogClose, dialogTitle,
          postEvaluateBtnSend, postEvaluateEdit, postEvaluateWordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
