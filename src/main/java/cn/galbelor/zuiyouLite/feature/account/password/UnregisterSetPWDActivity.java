/*
 * The password step of sign-up. The screen reads the phone number, prefix, SMS code, login source,
 * SMS channel and social platform from its launch intent, and the static open method writes those
 * extras. The password view reports each edit, which updates the stored password and the continue
 * button's state. A click on the button passes all collected values plus the password on to
 * LoginEditActivity.openWithPwd and records a tracking event.
 */
package cn.galbelor.zuiyouLite.feature.account.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import sg.selsavik.R;

import app.legal.TermsLinkHelper;
import utils.ActivityHelper;
import util.ColorUtils;

import cn.galbelor.zuiyouLite.feature.account.login.LoginEditActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.EditPasswordView;

public class UnregisterSetPWDActivity extends BaseActivity {
    /**
     * Extra keys that open writes and onCreate reads back. Renaming one breaks that pairing.
     */
    public static final String BUNDLE_LOGIN_FROM = "bundle_login_from";
    public static final String BUNDLE_LOGIN_SMS_CHANNEL = "bundle_login_sms_channel";
    public static final String BUNDLE_SOCIAL_LOGIN_PLATFORM = "bundle_social_login_platform";

    @BindView(R.id.epv_unregister_set_pwd)
    EditPasswordView passwordContainer;
    @BindView(R.id.btn_check_login)
    TextView checkBtn;
    @BindView(R.id.licence)
    AppCompatTextView licence;

    /**
     * Filled by initData from the launch intent. Each stays null if the extra is absent.
     */
    private String phoneNumber;
    private String phonePrefix;
    private String smsCode;
    /**
     * Set only by the password view's edit listener. It is null until the first edit is reported.
     */
    private String password;
    /**
     * Starts as "other", and onCreate restores that value when the extra is null or empty.
     */
    private String loginFrom = "other";
    private String smsChannel;
    /**
     * Holds the social platform given to open, which may be null, and is passed unchanged to
     * LoginEditActivity.
     */
    @Nullable
    private String socialLoginInfo;


    /**
     * Reads the extras keyed by constants of CheckAccountStateActivity and LoginSMSSendActivity.
     * These are the same keys open uses, so both sides must change together.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra(CheckAccountStateActivity.PHONE_NUMBER);
            phonePrefix = intent.getStringExtra(CheckAccountStateActivity.PHONE_PREFIX);
            smsCode = intent.getStringExtra(LoginSMSSendActivity.SMS_CODE);
        }
    }

    /**
     * The only place here that builds this screen's intent. For example, open(ctx, "1234",
     * "5550100", "+1", "", null, ch) stores an empty login source, which onCreate turns into
     * "other".
     */
    public static void open(Context context, String smsCode, String phoneNumber, String phonePrefix, String loginFrom, @Nullable String socialPlatform, String smsChannel) {
        Intent intent = new Intent(context, UnregisterSetPWDActivity.class);
        intent.putExtra(CheckAccountStateActivity.PHONE_NUMBER, phoneNumber);
        intent.putExtra(CheckAccountStateActivity.PHONE_PREFIX, phonePrefix);
        intent.putExtra(LoginSMSSendActivity.SMS_CODE, smsCode);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        intent.putExtra(BUNDLE_LOGIN_SMS_CHANNEL, smsChannel);
        intent.putExtra(BUNDLE_SOCIAL_LOGIN_PLATFORM,socialPlatform);
        context.startActivity(intent);
    }

    /**
     * Sets the enabled flag and also swaps the background and text color, so the look matches the
     * state.
     */
    private void refreshLoginButton(boolean enable) {
        checkBtn.setEnabled(enable);
        if (enable) {
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_enable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal));
        } else {
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_disable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
        }
    }

    /**
     * The click reaches this method through the generated binding, which wraps it in a throttled
     * listener. The password passed on is whatever the edit listener last reported.
     */
    @OnClick
    public void checkLoginState() {
        ActivityHelper.hideKeyboard(this);
        LoginEditActivity.openWithPwd(this, phoneNumber, password, smsCode, phonePrefix, loginFrom, smsChannel,socialLoginInfo);
        LoginTracker.trackPasswordClick(loginFrom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent-driven fields are filled before super.onCreate and the layout, so they are
        // ready before any view callback can run.
        if (getIntent() != null) {
            loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM);
            loginFrom = TextUtils.isEmpty(loginFrom) ? "other" : loginFrom;
            smsChannel = getIntent().getStringExtra(BUNDLE_LOGIN_SMS_CHANNEL);
            socialLoginInfo = getIntent().getStringExtra(BUNDLE_SOCIAL_LOGIN_PLATFORM);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unregister_set_pwd);
        // The button is disabled directly, so its background and text color stay as the layout
        // defines them until the first edit callback calls refreshLoginButton.
        checkBtn.setEnabled(false);
        TermsLinkHelper.applyLicenseLinks(this, licence);
        // The callback gives both the enabled flag and the current text, keeping the button state
        // and the stored password in step.
        passwordContainer.setOnEditChangeListener((enable, password) -> {
            refreshLoginButton(enable);
            this.password = password;
        });
        // Reads the phone number, prefix and SMS code. No click can happen before onCreate
        // returns, so their values are ready before checkLoginState can use them.
        initData();
    }
}
