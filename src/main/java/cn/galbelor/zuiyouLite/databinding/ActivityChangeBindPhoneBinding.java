/*
 * Binds the sixteen child views of the activity_change_bind_phone layout to typed final fields,
 * among them three ConstraintLayout Groups, two EditSMSView fields and an EditPhoneNumberView.
 * inflate always ends in bind, and bind resolves every id in a fixed order before calling the
 * private constructor, so an instance exists only when all sixteen were found. A lookup that comes
 * back null stops the sequence and throws a NullPointerException carrying the name of that id.
 * Later ids are not checked, so only the first absence in lookup order is reported.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;
import cn.galbelor.zuiyouLite.widget.EditSMSView;

import sg.selsavik.R;
public final class ActivityChangeBindPhoneBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, whose ConstraintLayout return type matches the cast bind
   * applies to its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView rebindBtn;

  @NonNull
  public final TextView rebindDesc;

  /**
   * A Group holds no content of its own; ConstraintLayout applies its visibility to the views it
   * references, so setting it shows or hides that set together. rebindPhoneGroup and
   * rebindVerifyCodeGroup work the same way.
   */
  @NonNull
  public final Group rebindGroup;

  @NonNull
  public final TextView rebindNumber;

  @NonNull
  public final Group rebindPhoneGroup;

  @NonNull
  public final ImageView rebindPhoneIcon;

  @NonNull
  public final EditPhoneNumberView rebindPhoneNumber;

  @NonNull
  public final AppCompatTextView rebindPhoneSubmit;

  @NonNull
  public final TextView rebindPhoneTitle;

  @NonNull
  public final EditSMSView rebindPhoneVerifyCode;

  @NonNull
  public final AppCompatTextView rebindSubmitVerifyCode;

  @NonNull
  public final EditSMSView rebindVerifyCodeEdit;

  @NonNull
  public final Group rebindVerifyCodeGroup;

  @NonNull
  public final TextView rebindVerifyDesc;

  @NonNull
  public final TextView rebindVerifyPhoneNumber;

  /**
   * Arguments are positional and many share a type: five TextViews, three Groups, three
   * AppCompatTextViews and two EditSMSViews. A swapped pair in bind's call would still compile yet
   * wire a field to the wrong view.
   */
  private ActivityChangeBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView rebindBtn,
      @NonNull TextView rebindDesc, @NonNull Group rebindGroup, @NonNull TextView rebindNumber,
      @NonNull Group rebindPhoneGroup, @NonNull ImageView rebindPhoneIcon,
      @NonNull EditPhoneNumberView rebindPhoneNumber, @NonNull AppCompatTextView rebindPhoneSubmit,
      @NonNull TextView rebindPhoneTitle, @NonNull EditSMSView rebindPhoneVerifyCode,
      @NonNull AppCompatTextView rebindSubmitVerifyCode, @NonNull EditSMSView rebindVerifyCodeEdit,
      @NonNull Group rebindVerifyCodeGroup, @NonNull TextView rebindVerifyDesc,
      @NonNull TextView rebindVerifyPhoneNumber) {
    this.rootView = rootView;
    this.back = back;
    this.rebindBtn = rebindBtn;
    this.rebindDesc = rebindDesc;
    this.rebindGroup = rebindGroup;
    this.rebindNumber = rebindNumber;
    this.rebindPhoneGroup = rebindPhoneGroup;
    this.rebindPhoneIcon = rebindPhoneIcon;
    this.rebindPhoneNumber = rebindPhoneNumber;
    this.rebindPhoneSubmit = rebindPhoneSubmit;
    this.rebindPhoneTitle = rebindPhoneTitle;
    this.rebindPhoneVerifyCode = rebindPhoneVerifyCode;
    this.rebindSubmitVerifyCode = rebindSubmitVerifyCode;
    this.rebindVerifyCodeEdit = rebindVerifyCodeEdit;
    this.rebindVerifyCodeGroup = rebindVerifyCodeGroup;
    this.rebindVerifyDesc = rebindVerifyDesc;
    this.rebindVerifyPhoneNumber = rebindVerifyPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root is returned unattached
   * and its layout_ attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout's own root while letting parent
    // supply its layout params. Attachment, if asked for, follows, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_change_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; because it is assigned before each lookup, the code after the
    // labelled block knows which view was missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rebind_btn;
      AppCompatTextView rebindBtn = ViewBindings.findChildViewById(rootView, id);
      if (rebindBtn == null) {
        break missingId;
      }

      id = R.id.rebind_desc;
      TextView rebindDesc = ViewBindings.findChildViewById(rootView, id);
      if (rebindDesc == null) {
        break missingId;
      }

      id = R.id.rebind_group;
      // Group extends View, so it is found by id like the other children even though it draws
      // nothing.
      Group rebindGroup = ViewBindings.findChildViewById(rootView, id);
      if (rebindGroup == null) {
        break missingId;
      }

      id = R.id.rebind_number;
      TextView rebindNumber = ViewBindings.findChildViewById(rootView, id);
      if (rebindNumber == null) {
        break missingId;
      }

      id = R.id.rebind_phone_group;
      Group rebindPhoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (rebindPhoneGroup == null) {
        break missingId;
      }

      id = R.id.rebind_phone_icon;
      ImageView rebindPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (rebindPhoneIcon == null) {
        break missingId;
      }

      id = R.id.rebind_phone_number;
      EditPhoneNumberView rebindPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rebindPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rebind_phone_submit;
      AppCompatTextView rebindPhoneSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rebindPhoneSubmit == null) {
        break missingId;
      }

      id = R.id.rebind_phone_title;
      TextView rebindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (rebindPhoneTitle == null) {
        break missingId;
      }

      id = R.id.rebind_phone_verify_code;
      // The EditSMSView type is enforced by the cast at this assignment; a view with this id of
      // another class throws ClassCastException rather than taking the missing-id path.
      EditSMSView rebindPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (rebindPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.rebind_submit_verify_code;
      AppCompatTextView rebindSubmitVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (rebindSubmitVerifyCode == null) {
        break missingId;
      }

      id = R.id.rebind_verify_code_edit;
      EditSMSView rebindVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (rebindVerifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.rebind_verify_code_group;
      Group rebindVerifyCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rebindVerifyCodeGroup == null) {
        break missingId;
      }

      id = R.id.rebind_verify_desc;
      TextView rebindVerifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (rebindVerifyDesc == null) {
        break missingId;
      }

      id = R.id.rebind_verify_phone_number;
      TextView rebindVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rebindVerifyPhoneNumber == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityChangeBindPhoneBinding((ConstraintLayout) rootView, back, rebindBtn,
          rebindDesc, rebindGroup, rebindNumber, rebindPhoneGroup, rebindPhoneIcon,
          rebindPhoneNumber, rebindPhoneSubmit, rebindPhoneTitle, rebindPhoneVerifyCode,
          rebindSubmitVerifyCode, rebindVerifyCodeEdit, rebindVerifyCodeGroup, rebindVerifyDesc,
          rebindVerifyPhoneNumber);
    }
    // Worked case: with rebind_phone_icon absent, the six lookups from back to rebind_phone_group
    // pass, id is left at R.id.rebind_phone_icon, and the exception message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
