/*
 * Second login step for a registered number that has a password. It reads the number and prefix
 * from the intent, takes a password, and logs in through LoginManager.checkLoginByPwd. On success
 * it either closes the login flow through LoginActivity with a positive result or, when gender or
 * birth info is missing, opens the gender edit screen. Two links lead to password reset or SMS
 * login, and each clears the typed password first. The password view listener keeps currentNumber
 * and the button state in step.
 */
package cn.galbelor.zuiyouLite.feature.account.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginUpdateGenderEditActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.EditPasswordView;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import app.legal.TermsLinkHelper;

import utils.ActivityHelper;
import util.ColorUtils;
import util.NetworkUtils;
import util.AccountUtils;
import util.ToastUtils;

import sg.selsavik.R;

public class LoginHasPasswordActivity extends BaseActivity {
    @BindView(R.id.passwordContainer)
    EditPasswordView passwordContainer;

    @BindView(R.id.btn_check_login)
    TextView checkBtn;

    /**
     * Despite its name, holds the typed password reported by passwordContainer's listener.
     */
    private String currentNumber;

    /**
     * Filled by initData from the extras that open writes. The prefix stays as raw text and is
     * parsed only for the login call.
     */
    private String phoneNumber;
    private String phonePrefix;

    @BindView(R.id.tv_register_login_subtip)
    TextView tv_register_login_subtip;

    @BindView(R.id.licence)
    AppCompatTextView licence;

    /**
     * Same key string as in CheckAccountStateActivity, so either screen can pass the label on.
     */
    public static final String BUNDLE_LOGIN_FROM = "bundle_login_from";
    private String loginFrom = "other";

    private void initData() {
        Intent intent = getIntent();
        // With no intent, phoneNumber and phonePrefix stay null.
        if (intent == null) {
            return;
        }
        phoneNumber = intent.getStringExtra(CheckAccountStateActivity.PHONE_NUMBER);
        phonePrefix = intent.getStringExtra(CheckAccountStateActivity.PHONE_PREFIX);
    }

    /**
     * The number and prefix travel under the keys that CheckAccountStateActivity declares;
     * initData reads them back.
     */
    public static void open(Context context, String number, String prefix, String from) {

        Intent intent = new Intent(context, LoginHasPasswordActivity.class);
        intent.putExtra(CheckAccountStateActivity.PHONE_NUMBER, number);
        intent.putExtra(CheckAccountStateActivity.PHONE_PREFIX, prefix);
        intent.putExtra(BUNDLE_LOGIN_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the entry label before super.onCreate; an empty extra keeps "other".
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(BUNDLE_LOGIN_FROM))) {
            loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_has_password);
        // Enabled only once the password view reports a usable value.
        checkBtn.setEnabled(false);
        TermsLinkHelper.applyLicenseLinks(this, licence);

        passwordContainer.setOnEditChangeListener((enabled, password) -> {
            refreshLoginButton(enabled);
            currentNumber = password;
        });
        // Runs after the views and listener are set up.
        initData();
    }

    private void refreshLoginButton(boolean enabled) {
        checkBtn.setEnabled(enabled);
        if (enabled) {
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_enable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal));
        } else {
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_disable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
        }
    }

    /**
     * Checks the network first, then password validity, each with its own toast. The progress hub
     * shown before the request is dismissed in both callbacks.
     */
    @OnClick
    public void checkLoginState() {
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            return;
        }
        if (!AccountUtils.isValidPassword(currentNumber)) {
            ToastUtils.show(getString(R.string.err_not_pwd));
            return;
        }
        ActivityHelper.hideSoftInput(this);
        SdProgressHub.showDefault(this);
        // The prefix is parsed here, in the same way the first screen parses it for its API call.
        LoginManager.INSTANCE.checkLoginByPwd(phoneNumber, AccountUtils.parsePrefix(phonePrefix), currentNumber, new LoginManager.LoginCallback() {
            @Override
            public void onLogin(LoginResult loginResult) {
                // 登录
                SdProgressHub.dismissHub(LoginHasPasswordActivity.this);
                // Success is tracked only on this branch. The gender edit screen gets
                // "phone-password" as the method so it can record the login itself.
                if (Account.INSTANCE.isFilledGenderOrBirthInfo()) {
                    LoginTracker.trackLoginSuccess(loginFrom, "phone-password");
                    LoginActivity.openForCloseWithResultOk(LoginHasPasswordActivity.this, loginFrom);
                } else {
                    // 未填写性别或生日信息
                    LoginUpdateGenderEditActivity.open(LoginHasPasswordActivity.this, loginFrom, "phone-password");
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failure is only reported and tracked; no toast is shown, and the user stays to
                // retry.
                SdProgressHub.dismissHub(LoginHasPasswordActivity.this);
                CrashReportDelegate.reportException(error);
                LoginTracker.trackLoginFailure(loginFrom, "phone-password", error.getMessage());
            }
        });
    }


    /**
     * Clears the password field before leaving so it is empty on return, then passes the raw
     * prefix to reset.
     */
    @OnClick
    public void forgetPassword() {
        passwordContainer.clearText();
        ResetPasswordActivity.open(LoginHasPasswordActivity.this, phoneNumber, phonePrefix, loginFrom);
    }


    /**
     * Switches to SMS login in "justLogin" mode, carrying the same number, prefix and entry label.
     */
    @OnClick
    public void userSMSLogin() {
        passwordContainer.clearText();
        LoginSMSSendActivity.open(this, phoneNumber, phonePrefix, "justLogin", loginFrom);
    }
}
