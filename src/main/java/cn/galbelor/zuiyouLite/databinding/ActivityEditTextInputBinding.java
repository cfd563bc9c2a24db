/*
 * Gives callers typed references to the views of the activity_edit_text_input layout, so they need
 * no lookups of their own. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up fourteen required views in a fixed order and hands them, with the cast root, to
 * the private constructor. The first view that is not found ends the lookup with a
 * NullPointerException naming its id. A binding only stores references and keeps no other state.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;
import cn.galbelor.zuiyouLite.status.creator.lite.input.PanelEditTextLibrary;

import sg.selsavik.R;
/**
 * Every public field is final and is set once in the constructor. A binding therefore keeps
 * pointing at the same view instances, so re-inflating the layout needs a new binding.
 */
public final class ActivityEditTextInputBinding implements ViewBinding {
  @NonNull
  private final KPSwitchRootFrameLayout rootView;

  @NonNull
  public final ImageView editTextInputClose;

  @NonNull
  public final EditText editTextInputEdit;

  @NonNull
  public final ImageView editTextInputFinish;

  @NonNull
  public final View editTextInputHolder;

  @NonNull
  public final View editTextInputKey;

  @NonNull
  public final View editTextInputKeyBack;

  @NonNull
  public final View editTextInputKeyCover;

  @NonNull
  public final ImageView editTextInputKeyIcon;

  @NonNull
  public final View editTextInputLib;

  @NonNull
  public final View editTextInputLibBack;

  @NonNull
  public final View editTextInputLibCover;

  @NonNull
  public final ImageView editTextInputLibIcon;

  @NonNull
  public final PanelEditTextLibrary editTextPanelLibrary;

  @NonNull
  public final KPSwitchPanelFrameLayout inputReviewPanelLayout;

  /**
   * Private, so instances come only from bind, and only after each of the fourteen child lookups
   * has returned a view.
   */
  private ActivityEditTextInputBinding(@NonNull KPSwitchRootFrameLayout rootView,
      @NonNull ImageView editTextInputClose, @NonNull EditText editTextInputEdit,
      @NonNull ImageView editTextInputFinish, @NonNull View editTextInputHolder,
      @NonNull View editTextInputKey, @NonNull View editTextInputKeyBack,
      @NonNull View editTextInputKeyCover, @NonNull ImageView editTextInputKeyIcon,
      @NonNull View editTextInputLib, @NonNull View editTextInputLibBack,
      @NonNull View editTextInputLibCover, @NonNull ImageView editTextInputLibIcon,
      @NonNull PanelEditTextLibrary editTextPanelLibrary,
      @NonNull KPSwitchPanelFrameLayout inputReviewPanelLayout) {
    this.rootView = rootView;
    this.editTextInputClose = editTextInputClose;
    this.editTextInputEdit = editTextInputEdit;
    this.editTextInputFinish = editTextInputFinish;
    this.editTextInputHolder = editTextInputHolder;
    this.editTextInputKey = editTextInputKey;
    this.editTextInputKeyBack = editTextInputKeyBack;
    this.editTextInputKeyCover = editTextInputKeyCover;
    this.editTextInputKeyIcon = editTextInputKeyIcon;
    this.editTextInputLib = editTextInputLib;
    this.editTextInputLibBack = editTextInputLibBack;
    this.editTextInputLibCover = editTextInputLibCover;
    this.editTextInputLibIcon = editTextInputLibIcon;
    this.editTextPanelLibrary = editTextPanelLibrary;
    this.inputReviewPanelLayout = inputReviewPanelLayout;
  }

  /**
   * Returns the root stored at construction. With the attaching inflate overload this is the view
   * that was added to parent, not parent itself.
   */
  @Override
  @NonNull
  public KPSwitchRootFrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and stays detached until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityEditTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params while
    // inflate still returns the inflated root. With true, inflate would return parent and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_text_input, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added before bind runs, so a failed bind leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextInputBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error message can name the
    // view that was not found.
    int id;
    // Every break leaves this block and falls through to the throw. Only a run in which all
    // lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.edit_text_input_close;
      ImageView editTextInputClose = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputClose == null) {
        break missingId;
      }

      id = R.id.edit_text_input_edit;
      EditText editTextInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputEdit == null) {
        break missingId;
      }

      id = R.id.edit_text_input_finish;
      ImageView editTextInputFinish = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputFinish == null) {
        break missingId;
      }

      id = R.id.edit_text_input_holder;
      View editTextInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputHolder == null) {
        break missingId;
      }

      id = R.id.edit_text_input_key;
      View editTextInputKey = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputKey == null) {
        break missingId;
      }

      // For example, if the layout lacks edit_text_input_key_back, the five lookups above succeed
      // and this one returns null. id still holds R.id.edit_text_input_key_back, so the message
      // names that id, and the later ids are never looked up.
      id = R.id.edit_text_input_key_back;
      View editTextInputKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputKeyBack == null) {
        break missingId;
      }

      id = R.id.edit_text_input_key_cover;
      View editTextInputKeyCover = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputKeyCover == null) {
        break missingId;
      }

      id = R.id.edit_text_input_key_icon;
      ImageView editTextInputKeyIcon = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputKeyIcon == null) {
        break missingId;
      }

      id = R.id.edit_text_input_lib;
      View editTextInputLib = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLib == null) {
        break missingId;
      }

      id = R.id.edit_text_input_lib_back;
      View editTextInputLibBack = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLibBack == null) {
        break missingId;
      }

      id = R.id.edit_text_input_lib_cover;
      View editTextInputLibCover = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLibCover == null) {
        break missingId;
      }

      id = R.id.edit_text_input_lib_icon;
      ImageView editTextInputLibIcon = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLibIcon == null) {
        break missingId;
      }

      id = R.id.edit_text_panel_library;
      // The declared type sets the cast applied to the found view. A view with this id but of
      // another class fails with ClassCastException here, not through the missing-id path.
      PanelEditTextLibrary editTextPanelLibrary = ViewBindings.findChildViewById(rootView, id);
      if (editTextPanelLibrary == null) {
        break missingId;
      }

      id = R.id.input_review_panel_layout;
      KPSwitchPanelFrameLayout inputReviewPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputReviewPanelLayout == null) {
        break missingId;
      }

      // The root is not looked up by id. The cast expects the layout's top element to be a
      // KPSwitchRootFrameLayout and throws ClassCastException otherwise.
      return new ActivityEditTextInputBinding((KPSwitchRootFrameLayout) rootView,
          editTextInputClose, editTextInputEdit, editTextInputFinish, editTextInputHolder,
          editTextInputKey, editTextInputKeyBack, editTextInputKeyCover, editTextInputKeyIcon,
          editTextInputLib, editTextInputLibBack, editTextInputLibCover, editTextInputLibIcon,
          editTextPanelLibrary, inputReviewPanelLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
