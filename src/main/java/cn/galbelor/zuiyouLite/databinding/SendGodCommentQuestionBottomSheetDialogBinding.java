/*
 * Binds send_god_comment_question_bottom_sheet_dialog, a ConstraintLayout root with a
 * SmallLoadingProgressView, a RoundWebViewNew and an AppCompatImageView found by ID as loading,
 * sgc_question and sgc_question_close. inflate creates the tree and hands it to bind. bind checks
 * the three IDs in that order and either returns a binding whose fields are all non-null or
 * throws, naming the first missing ID.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.webview.RoundWebViewNew;
import cn.galbelor.zuiyouLite.widget.progress.SmallLoadingProgressView;

import sg.selsavik.R;

public final class SendGodCommentQuestionBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmallLoadingProgressView loading;

  @NonNull
  public final RoundWebViewNew sgcQuestion;

  @NonNull
  public final AppCompatImageView sgcQuestionClose;

  private SendGodCommentQuestionBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmallLoadingProgressView loading, @NonNull RoundWebViewNew sgcQuestion,
      @NonNull AppCompatImageView sgcQuestionClose) {
    this.rootView = rootView;
    this.loading = loading;
    this.sgcQuestion = sgcQuestion;
    this.sgcQuestionClose = sgcQuestionClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGodCommentQuestionBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendGodCommentQuestionBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields parent-suited layout params; the separate
    // addView means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.send_god_comment_question_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGodCommentQuestionBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can name the view that was not found.
    int id;
    missingId: {
      id = R.id.loading;
      // The result type comes from the variable, so a view with this ID of another class fails
      // with ClassCastException, not with the missing-view error.
      SmallLoadingProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.sgc_question;
      RoundWebViewNew sgcQuestion = ViewBindings.findChildViewById(rootView, id);
      if (sgcQuestion == null) {
        break missingId;
      }

      id = R.id.sgc_question_close;
      AppCompatImageView sgcQuestionClose = ViewBindings.findChildViewById(rootView, id);
      if (sgcQuestionClose == null) {
        break missingId;
      }

      return new SendGodCommentQuestionBottomSheetDialogBinding((ConstraintLayout) rootView,
          loading, sgcQuestion, sgcQuestionClose);
    }
    // Example: if loading is found but sgc_question is not, the search stops there, id is
    // R.id.sgc_question, and sgc_question_close is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
