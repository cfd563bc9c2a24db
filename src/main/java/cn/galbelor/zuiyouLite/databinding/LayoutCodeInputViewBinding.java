/*
 * Binds the layout_code_input_view FrameLayout to fourteen typed child references. These are four
 * CursorView, four TextView and four View fields numbered 1 to 4, plus one EditText and one
 * LinearLayout. inflate builds the view tree and passes its root to bind, which resolves each ID
 * in a fixed order and stops at the first lookup that returns null, throwing with that ID's
 * resource name. Only a fully resolved tree reaches the private constructor, so every public field
 * is non-null once a binding exists, and getRoot hands back the same FrameLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CursorView;

import sg.selsavik.R;

public final class LayoutCodeInputViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CursorView inputCodeCursor1;

  @NonNull
  public final CursorView inputCodeCursor2;

  @NonNull
  public final CursorView inputCodeCursor3;

  @NonNull
  public final CursorView inputCodeCursor4;

  @NonNull
  public final EditText inputCodeEdit;

  @NonNull
  public final View inputCodeLine1;

  @NonNull
  public final View inputCodeLine2;

  @NonNull
  public final View inputCodeLine3;

  @NonNull
  public final View inputCodeLine4;

  @NonNull
  public final TextView inputCodeText1;

  @NonNull
  public final TextView inputCodeText2;

  @NonNull
  public final TextView inputCodeText3;

  @NonNull
  public final TextView inputCodeText4;

  @NonNull
  public final LinearLayout inputCodeTouch;

  /**
   * Takes every child already checked by bind. The parameter order must match the call in bind,
   * because several parameters share a type and a swapped pair would still compile.
   */
  private LayoutCodeInputViewBinding(@NonNull FrameLayout rootView,
      @NonNull CursorView inputCodeCursor1, @NonNull CursorView inputCodeCursor2,
      @NonNull CursorView inputCodeCursor3, @NonNull CursorView inputCodeCursor4,
      @NonNull EditText inputCodeEdit, @NonNull View inputCodeLine1, @NonNull View inputCodeLine2,
      @NonNull View inputCodeLine3, @NonNull View inputCodeLine4, @NonNull TextView inputCodeText1,
      @NonNull TextView inputCodeText2, @NonNull TextView inputCodeText3,
      @NonNull TextView inputCodeText4, @NonNull LinearLayout inputCodeTouch) {
    this.rootView = rootView;
    this.inputCodeCursor1 = inputCodeCursor1;
    this.inputCodeCursor2 = inputCodeCursor2;
    this.inputCodeCursor3 = inputCodeCursor3;
    this.inputCodeCursor4 = inputCodeCursor4;
    this.inputCodeEdit = inputCodeEdit;
    this.inputCodeLine1 = inputCodeLine1;
    this.inputCodeLine2 = inputCodeLine2;
    this.inputCodeLine3 = inputCodeLine3;
    this.inputCodeLine4 = inputCodeLine4;
    this.inputCodeText1 = inputCodeText1;
    this.inputCodeText2 = inputCodeText2;
    this.inputCodeText3 = inputCodeText3;
    this.inputCodeText4 = inputCodeText4;
    this.inputCodeTouch = inputCodeTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; callers that
    // need them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodeInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, so bind receives
    // the FrameLayout it casts; parent is still used to build the layout params.
    View root = inflater.inflate(R.layout.layout_code_input_view, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null parent
    // for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeInputViewBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that was
    // missing. For example, if input_code_edit is absent, the four cursor lookups succeed, id is
    // left as input_code_edit, and the message names that ID. The order of lookups decides which
    // ID is reported when several views are absent.
    missingId: {
      id = R.id.input_code_cursor_1;
      CursorView inputCodeCursor1 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeCursor1 == null) {
        break missingId;
      }

      id = R.id.input_code_cursor_2;
      CursorView inputCodeCursor2 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeCursor2 == null) {
        break missingId;
      }

      id = R.id.input_code_cursor_3;
      CursorView inputCodeCursor3 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeCursor3 == null) {
        break missingId;
      }

      id = R.id.input_code_cursor_4;
      CursorView inputCodeCursor4 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeCursor4 == null) {
        break missingId;
      }

      id = R.id.input_code_edit;
      EditText inputCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEdit == null) {
        break missingId;
      }

      id = R.id.input_code_line_1;
      View inputCodeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLine1 == null) {
        break missingId;
      }

      id = R.id.input_code_line_2;
      View inputCodeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLine2 == null) {
        break missingId;
      }

      id = R.id.input_code_line_3;
      View inputCodeLine3 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLine3 == null) {
        break missingId;
      }

      id = R.id.input_code_line_4;
      View inputCodeLine4 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLine4 == null) {
        break missingId;
      }

      id = R.id.input_code_text_1;
      TextView inputCodeText1 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeText1 == null) {
        break missingId;
      }

      id = R.id.input_code_text_2;
      TextView inputCodeText2 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeText2 == null) {
        break missingId;
      }

      id = R.id.input_code_text_3;
      TextView inputCodeText3 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeText3 == null) {
        break missingId;
      }

      id = R.id.input_code_text_4;
      TextView inputCodeText4 = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeText4 == null) {
        break missingId;
      }

      id = R.id.input_code_touch;
      LinearLayout inputCodeTouch = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeTouch == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; a different root type fails here
      // with ClassCastException rather than in the null checks.
      return new LayoutCodeInputViewBinding((FrameLayout) rootView, inputCodeCursor1,
          inputCodeCursor2, inputCodeCursor3, inputCodeCursor4, inputCodeEdit, inputCodeLine1,
          inputCodeLine2, inputCodeLine3, inputCodeLine4, inputCodeText1, inputCodeText2,
          inputCodeText3, inputCodeText4, inputCodeTouch);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
