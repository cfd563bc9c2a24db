/*
 * Screen for resetting a password with phone, region, SMS code and new password, then updating the
 * saved fast-login token. The phone number and prefix start from the Intent extras and are then
 * replaced by the phone field's edits and by the region picker's result. isPhoneRight controls
 * whether a code may be requested; isNumberRight and isSMSRight together control the submit
 * button. sendVerifyCode asks AccountApi for a code with purpose "pwd". checkLoginState sends the
 * reset and, on success, updates FastLoginManager with the current member info and the returned
 * token, then finishes.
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
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.FastLoginManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker;
import cn.galbelor.zuiyouLite.feature.account.region.ActivitySelectRegion;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.json.account.VerifyJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.EditPasswordView;
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;
import cn.galbelor.zuiyouLite.widget.EditSMSView;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import logging.AppLogger;

import utils.ActivityHelper;
import util.ColorUtils;
import util.NetworkUtils;
import util.AccountUtils;
import util.ToastUtils;

import account.api.AccountApi;

import app.legal.TermsLinkHelper;

import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import rx.Subscriber;
import rx.Subscriber;

import sg.selsavik.R;

public class ResetPasswordActivity extends BaseActivity {
    /**
     * Adding this appends the instance's toString to the tag, so log lines from different
     * instances of the screen can be told apart.
     */
    public final String TAG = "ResetPasswordActivity" + this;

    /**
     * Intent extra key for the entry-point tag; its value only appears in failure tracking here.
     */
    public static final String BUNDLE_LOGIN_FROM = "bundle_login_from";
    /**
     * Package-private so ResetPasswordActivity_ViewBinding can assign these fields.
     */
    @BindView(R.id.btn_check_login)
    TextView checkBtn;
    @BindView(R.id.licence)
    AppCompatTextView licence;
    @BindView(R.id.passwordContainer)
    EditPasswordView passwordContainer;
    @BindView(R.id.smsContainer)
    EditSMSView smsContainer;
    @BindView(R.id.account_edit)
    EditPhoneNumberView phoneEdit;
    private String loginFrom = "other";

    /**
     * Only gates sendVerifyCode and the send-code state of smsContainer; it is not part of the
     * submit button condition.
     */
    private boolean isPhoneRight;

    private String phoneNumber;
    private String phonePrefix;

    /**
     * Holds the text last reported by passwordContainer and is sent as the new password.
     */
    private String currentNumber;
    private boolean isNumberRight;
    /**
     * True once the typed SMS code has at least four characters.
     */
    private boolean isSMSRight;
    private String currentSMSNumber;

    /**
     * isPhoneRight is computed here from the extras, so a valid number passed to open() enables
     * code sending right away.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra(CheckAccountStateActivity.PHONE_NUMBER);
            phonePrefix = intent.getStringExtra(CheckAccountStateActivity.PHONE_PREFIX);
            isPhoneRight = AccountUtils.checkPhoneNumber(AccountUtils.parseRegionCode(phonePrefix), phoneNumber);
        }
    }

    /**
     * Carries no SMS code, unlike RegistedSetPasswordActivity.open; the code is requested and
     * typed on this screen.
     */
    public static void open(Context context, String phoneNumber, String phoneRegion, String loginFrom) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(CheckAccountStateActivity.PHONE_NUMBER, phoneNumber);
        intent.putExtra(CheckAccountStateActivity.PHONE_PREFIX, phoneRegion);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        context.startActivity(intent);
    }

    /**
     * The button needs both a valid password and a code of four or more characters; for example, a
     * valid password with a three-digit code keeps it disabled.
     */
    private void refreshLoginButton() {
        if (isNumberRight && isSMSRight) {
            checkBtn.setEnabled(true);
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_enable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal));
        } else {
            checkBtn.setEnabled(false);
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_disable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
        }
    }

    /**
     * Requests an SMS code for the current phone and region; it is reached only through
     * smsContainer's send-code click.
     */
    private void sendVerifyCode() {
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            AppLogger.INSTANCE.log(TAG, "perform sendVerifyCode no net");
            return;
        }

        // isPhoneRight reflects the latest phone edit or, before any edit, the check made on the
        // extras.
        if (!isPhoneRight) {
            AppLogger.INSTANCE.log(TAG, "perform isPhoneRight is not right");
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.err_not_phone));
            return;
        }

        AppLogger.INSTANCE.log(TAG, "perform getVerifyCode by pwd");
        // The request runs on the io scheduler and its callbacks are delivered on AppScheduler's
        // scheduler, where the views are touched.
        AccountApi.getVerifyCode(phoneNumber, AccountUtils.parseRegionCode(phonePrefix), "pwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<VerifyJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the SMS view's countdown is cancelled.
                        smsContainer.cancelTimer();
                        ToastUtils.show(e == null ? getString(R.string.err_request_verifycode_failed) : e.getMessage());
                        LoginTracker.trackLoginFailure(loginFrom, "phone-password", e.getMessage());
                        AppLogger.INSTANCE.log(TAG, "perform getVerifyCode failed " + e.getMessage());
                    }

                    @Override
                    public void onNext(VerifyJson data) {
                        AppLogger.INSTANCE.log(TAG, "perform getVerifyCode success");
                    }
                });
    }

    @OnClick
    public void checkLoginState() {
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            AppLogger.INSTANCE.log(TAG, "reset password failed no net");
            return;
        }

        // The password is validated again here, but the SMS code is not; that code reaches the
        // request only if the button was enabled.
        if (!AccountUtils.checkPassword(currentNumber)) {
            ToastUtils.show(getString(R.string.err_not_pwd));
            AppLogger.INSTANCE.log(TAG, "reset password checkPassword failed");
            return;
        }

        ActivityHelper.hideSoftInput(this);
        SdProgressHub.showDefault(this);
        AppLogger.INSTANCE.log(TAG, "reset password do request AccountNetProxy.resetPassword");
        // Sends the phoneNumber last reported by phoneEdit and the phonePrefix last picked, or the
        // one from the extras if no region was picked.
        AccountApi.resetPasswordByPhone(phoneNumber, AccountUtils.parseRegionCode(phonePrefix), currentSMSNumber, currentNumber)
                .subscribe(new Subscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        SdProgressHub.dismissHub(ResetPasswordActivity.this);
                        // The stored fast-login entry keeps the current member info and takes the
                        // new token from the reset result.
                        FastLoginManager.INSTANCE.updateInfo(Account.INSTANCE.getMemberInfo(), result.token);
                        ResetPasswordActivity.this.finish();
                        AppLogger.INSTANCE.log(TAG, "reset password do request success ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        SdProgressHub.dismissHub(ResetPasswordActivity.this);
                        // Without an error object a fixed string is shown; otherwise the error's
                        // own message is.
                        ToastUtils.show(e == null ? getString(R.string.err_request_verifycode_failed) : e.getMessage());
                        LoginTracker.trackLoginFailure(loginFrom, "phone-password", e.getMessage());
                        AppLogger.INSTANCE.log(TAG, "reset password do request failed " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        // do nothing.
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code passed to ActivitySelectRegion.open in onRegionClick.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String regincode = data.getStringExtra("kRegionCode");
            // An empty or missing region keeps the previous prefix, so a picker closed without a
            // choice changes nothing.
            if (!TextUtils.isEmpty(regincode)) {
                // The field and the phone view are both updated, so the next request and the
                // displayed prefix match.
                phonePrefix = regincode;
                phoneEdit.setPrefixText(regincode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loginFrom falls back to "other" when the extra is missing or empty.
        if (getIntent() != null) {
            loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM);
            if (TextUtils.isEmpty(loginFrom)) {
                loginFrom = "other";
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        checkBtn.setEnabled(false);

        TermsLinkHelper.applyLicenseLinks(this, licence);

        // isNumberRight is set before refreshLoginButton because that method reads it;
        // currentNumber is not read there, so its order does not matter.
        passwordContainer.setOnEditChangeListener((isRight, number) -> {
            isNumberRight = isRight;
            refreshLoginButton();
            currentNumber = number;
        });

        // smsContainer is wired before initData, which runs next, so its listener already exists
        // when the send-code state is first set.
        smsContainer.setOnEditChangeListener(new EditSMSView.OnEditChangeListener() {
            @Override
            public void onSendCodeClick() {
                AppLogger.INSTANCE.log(TAG, "will call sendVerifyCode()");
                ResetPasswordActivity.this.sendVerifyCode();
            }

            @Override
            public void onCodeChanged(int length, String number) {
                // For example, "123" keeps the button disabled and "1234" allows it if the
                // password is also valid.
                isSMSRight = length >= 4;
                currentSMSNumber = number;
                refreshLoginButton();
            }
        });

        initData();

        // Must follow initData, since isPhoneRight is only computed there.
        smsContainer.updateDefaultSendCode(isPhoneRight);

        // The phone view starts with the number and prefix from the Intent.
        phoneEdit.setPhoneNumber(this.phoneNumber);
        phoneEdit.setPrefixText(phonePrefix);
        // Each phone edit replaces phoneNumber and isPhoneRight and updates the send-code state,
        // so later requests use the edited number.
        phoneEdit.setOnEditChangeListener(new EditPhoneNumberView.OnEditChangeListener() {
            @Override
            public void onNumberChanged(boolean isPhoneNumberRight, String number) {
                ResetPasswordActivity.this.isPhoneRight = isPhoneNumberRight;
                ResetPasswordActivity.this.phoneNumber = number;
                ResetPasswordActivity.this.smsContainer.updateDefaultSendCode(ResetPasswordActivity.this.isPhoneRight);
            }

            @Override
            public void onRegionClick() {
                // The region chosen here comes back through onActivityResult with request code
                // 1001.
                ActivitySelectRegion.open(ResetPasswordActivity.this, 1001);
            }


        });
    }
}
