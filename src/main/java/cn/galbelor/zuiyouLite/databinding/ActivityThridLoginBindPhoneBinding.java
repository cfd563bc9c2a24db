/*
 * Gives typed access to the activity_thrid_login_bind_phone layout: a ConstraintLayout holding a
 * CommonNavBar, an AvatarView, an EditPhoneNumberView, an EditSMSView and three
 * AppCompatTextViews. inflate produces the layout and delegates to bind, which finds the seven
 * children by id in order. bind throws a NullPointerException naming the first child that is
 * missing. All references are final and fixed once the private constructor runs.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;
import cn.galbelor.zuiyouLite.widget.EditSMSView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;
public final class ActivityThridLoginBindPhoneBinding implements ViewBinding {
  /**
   * The ConstraintLayout root given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditPhoneNumberView accountEdit;

  @NonNull
  public final AvatarView headImage;

  @NonNull
  public final AppCompatTextView licence;

  @NonNull
  public final CommonNavBar loginHeaderBar;

  @NonNull
  public final EditSMSView smsCodeEdit;

  @NonNull
  public final AppCompatTextView tvLoginVerifyCode;

  @NonNull
  public final AppCompatTextView userName;

  private ActivityThridLoginBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditPhoneNumberView accountEdit, @NonNull AvatarView headImage,
      @NonNull AppCompatTextView licence, @NonNull CommonNavBar loginHeaderBar,
      @NonNull EditSMSView smsCodeEdit, @NonNull AppCompatTextView tvLoginVerifyCode,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.headImage = headImage;
    this.licence = licence;
    this.loginHeaderBar = loginHeaderBar;
    this.smsCodeEdit = smsCodeEdit;
    this.tvLoginVerifyCode = tvLoginVerifyCode;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityThridLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params while inflating. Attaching is done by addView afterwards
   * so that bind gets the inflated root rather than the parent. A true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityThridLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thrid_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThridLoginBindPhoneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so when a view is absent the break carries its id out of the
    // block. Children after the missing one are not searched.
    missingId: {
      id = R.id.account_edit;
      EditPhoneNumberView accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.head_image;
      AvatarView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.licence;
      AppCompatTextView licence = ViewBindings.findChildViewById(rootView, id);
      if (licence == null) {
        break missingId;
      }

      id = R.id.login_header_bar;
      CommonNavBar loginHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderBar == null) {
        break missingId;
      }

      id = R.id.sms_code_edit;
      EditSMSView smsCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEdit == null) {
        break missingId;
      }

      id = R.id.tv_login_verify_code;
      AppCompatTextView tvLoginVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerifyCode == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Only reached when all seven children exist. The root cast throws ClassCastException for
      // any root that is not a ConstraintLayout.
      return new ActivityThridLoginBindPhoneBinding((ConstraintLayout) rootView, accountEdit,
          headImage, licence, loginHeaderBar, smsCodeEdit, tvLoginVerifyCode, userName);
    }
    // Converts the failing id into a package:id/name string, such as one ending in
    // id/sms_code_edit, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
