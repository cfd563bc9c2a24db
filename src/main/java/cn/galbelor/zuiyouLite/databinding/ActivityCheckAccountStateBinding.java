/*
 * Exposes the eight child views of the activity_check_account_state layout as typed final fields
 * under a RelativeLayout root, including an EditPhoneNumberView and a CommonNavBar. Both inflate
 * overloads end in bind, which looks up each id in order and builds the instance only when none is
 * missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;
public final class ActivityCheckAccountStateBinding implements ViewBinding {
  /**
   * Returned by getRoot; a root that is not a RelativeLayout makes bind's cast throw
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditPhoneNumberView epnvAccountStateEdit;

  @NonNull
  public final AppCompatTextView licence;

  @NonNull
  public final CommonNavBar loginHeaderBar;

  @NonNull
  public final LinearLayout registerLoginContainer;

  @NonNull
  public final TextView registerLoginContent;

  @NonNull
  public final TextView registerLoginSubtitle;

  @NonNull
  public final TextView registerLoginTitle;

  @NonNull
  public final TextView tvCheckAccountState;

  private ActivityCheckAccountStateBinding(@NonNull RelativeLayout rootView,
      @NonNull EditPhoneNumberView epnvAccountStateEdit, @NonNull AppCompatTextView licence,
      @NonNull CommonNavBar loginHeaderBar, @NonNull LinearLayout registerLoginContainer,
      @NonNull TextView registerLoginContent, @NonNull TextView registerLoginSubtitle,
      @NonNull TextView registerLoginTitle, @NonNull TextView tvCheckAccountState) {
    this.rootView = rootView;
    this.epnvAccountStateEdit = epnvAccountStateEdit;
    this.licence = licence;
    this.loginHeaderBar = loginHeaderBar;
    this.registerLoginContainer = registerLoginContainer;
    this.registerLoginContent = registerLoginContent;
    this.registerLoginSubtitle = registerLoginSubtitle;
    this.registerLoginTitle = registerLoginTitle;
    this.tvCheckAccountState = tvCheckAccountState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and its layout_ attributes have no
   * container to be resolved against.
   */
  @NonNull
  public static ActivityCheckAccountStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckAccountStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the inflated root itself. parent,
    // when given, only shapes its layout params, and the explicit addView below needs it non-null.
    View root = inflater.inflate(R.layout.activity_check_account_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckAccountStateBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure path after the labelled block can name it.
    int id;
    missingId: {
      id = R.id.epnv_account_state_edit;
      EditPhoneNumberView epnvAccountStateEdit = ViewBindings.findChildViewById(rootView, id);
      if (epnvAccountStateEdit == null) {
        break missingId;
      }

      id = R.id.licence;
      AppCompatTextView licence = ViewBindings.findChildViewById(rootView, id);
      if (licence == null) {
        break missingId;
      }

      id = R.id.login_header_bar;
      // Any view carrying login_header_bar must be a CommonNavBar; another class fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      CommonNavBar loginHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderBar == null) {
        break missingId;
      }

      id = R.id.register_login_container;
      LinearLayout registerLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginContainer == null) {
        break missingId;
      }

      id = R.id.register_login_content;
      TextView registerLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginContent == null) {
        break missingId;
      }

      id = R.id.register_login_subtitle;
      TextView registerLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.register_login_title;
      TextView registerLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_check_account_state;
      TextView tvCheckAccountState = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAccountState == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, which is what the NonNull marks on the
      // fields rely on.
      return new ActivityCheckAccountStateBinding((RelativeLayout) rootView, epnvAccountStateEdit,
          licence, loginHeaderBar, registerLoginContainer, registerLoginContent,
          registerLoginSubtitle, registerLoginTitle, tvCheckAccountState);
    }
    // Worked case: with only tv_check_account_state absent, the seven lookups before it pass, id
    // is left at R.id.tv_check_account_state, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
