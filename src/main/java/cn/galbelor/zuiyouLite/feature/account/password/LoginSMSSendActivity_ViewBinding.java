/*
 * Connects LoginSMSSendActivity's fields to views found by id under the given root and routes
 * clicks on the check button to checkLoginState. The constructor fills the four view fields and
 * keeps the check button so that unbind can later clear its listener.
 */
package cn.galbelor.zuiyouLite.feature.account.password;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.EditSMSView;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class LoginSMSSendActivity_ViewBinding implements Unbinder {
    public LoginSMSSendActivity target;
    public View checkBtnView;

    @UiThread
    public LoginSMSSendActivity_ViewBinding(final LoginSMSSendActivity loginSMSSendActivity, View view) {
        this.target = loginSMSSendActivity;
        loginSMSSendActivity.passwordContainer = Utils.findOptionalViewAsType(view, R.id.smsContainer, "field 'passwordContainer'", EditSMSView.class);
        // The check button is found once as a plain View, cast for the checkBtn field and kept in
        // checkBtnView for the listener.
        View checkView = Utils.findOptionalViewAsType(view, R.id.btn_check_login, "field 'checkBtn' and method 'checkLoginState'", View.class);
        loginSMSSendActivity.checkBtn = Utils.castView(checkView, R.id.btn_check_login, "field 'checkBtn'", TextView.class);
        this.checkBtnView = checkView;
        // Clicks go through ThrottledClickListener, whose onThrottledClick calls checkLoginState
        // on the activity.
        checkView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view2) {
                loginSMSSendActivity.checkLoginState();
            }
        });
        loginSMSSendActivity.phoneNumberHint = Utils.findOptionalViewAsType(view, R.id.register_login_content_number, "field 'phoneNumberHint'", TextView.class);
        loginSMSSendActivity.licence = Utils.findOptionalViewAsType(view, R.id.licence, "field 'licence'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSMSSendActivity loginSMSSendActivity = this.target;
        // unbind works once: it nulls the fields and the click listener. A second call finds
        // target null and throws IllegalStateException.
        if (loginSMSSendActivity != null) {
            this.target = null;
            loginSMSSendActivity.passwordContainer = null;
            loginSMSSendActivity.checkBtn = null;
            loginSMSSendActivity.phoneNumberHint = null;
            loginSMSSendActivity.licence = null;
            this.checkBtnView.setOnClickListener(null);
            this.checkBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
