/*
 * Screen where a user sets a new password after verifying a phone by SMS. open() puts the phone
 * number, region prefix, SMS code and entry tag into the Intent. onCreate reads those extras and
 * keeps the password field's validity tied to the submit button. On click, checkLoginState checks
 * the network and password, then sends phone, region, code and password to
 * AccountApi.resetPasswordByPhone. A result that carries member info is handled as a login: it is
 * dispatched, saved for fast login, and the user goes either to the gender/birth editor or back
 * through LoginActivity.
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
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.feature.account.login.FastLoginManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginUpdateGenderEditActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.EditPasswordView;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.solvevio.network.ClientErrorException;

import account.api.AccountApi;

import utils.ActivityHelper;
import util.ColorUtils;
import util.NetworkUtils;
import util.AccountUtils;
import util.ToastUtils;

import app.legal.TermsLinkHelper;

import sg.selsavik.R;

import rx.Subscriber;

public class RegistedSetPasswordActivity extends BaseActivity {

    /**
     * Intent extra key for the entry-point tag; its value is passed on to the next login screens
     * and to failure tracking.
     */
    public static final String BUNDLE_LOGIN_FROM = "bundle_login_from";
    /**
     * These view fields are package-private so that the binding class in the same package can
     * assign them.
     */
    @BindView(R.id.btn_check_login)
    TextView checkBtn;
    @BindView(R.id.licence)
    AppCompatTextView licence;
    @BindView(R.id.epv_registed_set_pwd)
    EditPasswordView passwordContainer;
    /**
     * Fallback tag, used when the Intent has no entry-point extra or an empty one.
     */
    private String loginFrom = "other";
    /**
     * Last text reported by passwordContainer; it stays null until the first edit, and
     * checkPassword tests it again on submit.
     */
    private String currentPassWord;

    private String phoneNumber;
    private String smsCode;
    private String mRegincode;

    /**
     * Reads back the extras that open() writes; any missing extra leaves its field null, and that
     * null is then sent as-is in the request.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra(CheckAccountStateActivity.PHONE_NUMBER);
            mRegincode = intent.getStringExtra(CheckAccountStateActivity.PHONE_PREFIX);
            smsCode = intent.getStringExtra(LoginSMSSendActivity.SMS_CODE);
        }
    }

    /**
     * phoneRegion is stored under PHONE_PREFIX and later turned into a region code by
     * AccountUtils.parseRegionCode.
     */
    public static void open(Context context, String phoneNumber, String phoneRegion, String smsCode, String loginFrom) {
        Intent intent = new Intent(context, RegistedSetPasswordActivity.class);
        intent.putExtra(CheckAccountStateActivity.PHONE_NUMBER, phoneNumber);
        intent.putExtra(CheckAccountStateActivity.PHONE_PREFIX, phoneRegion);
        intent.putExtra(LoginSMSSendActivity.SMS_CODE, smsCode);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        context.startActivity(intent);
    }

    /**
     * Sets the enabled flag, background and text colour together, so the button looks tappable
     * only when it can be tapped.
     */
    private void refreshLoginButton(boolean isRight) {
        checkBtn.setEnabled(isRight);
        if (isRight) {
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_enable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal));
        } else {
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_disable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
        }
    }

    /**
     * No view id is given here; the click is wired to btn_check_login in
     * RegistedSetPasswordActivity_ViewBinding.
     */
    @OnClick
    public void checkLoginState() {
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            return;
        }

        // The button state alone is not trusted; the stored password is validated again right
        // before the request.
        if (!AccountUtils.checkPassword(currentPassWord)) {
            ToastUtils.show(getString(R.string.err_not_pwd));
            return;
        }

        // The keyboard is hidden and the progress hub shown only after both checks pass, so a
        // rejected tap leaves the screen as it was.
        ActivityHelper.hideSoftInput(this);
        SdProgressHub.showDefault(this);
        AccountApi.resetPasswordByPhone(phoneNumber, AccountUtils.parseRegionCode(mRegincode), smsCode, currentPassWord)
                .subscribe(new Subscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        try {
                            SdProgressHub.dismissHub(RegistedSetPasswordActivity.this);
                            // If the result or its memberInfo is null, nothing follows the hub
                            // dismissal and the user stays on this screen.
                            if (null != result && null != result.memberInfo) {
                                AccountManager.INSTANCE.dispatchLoginResult(result);
                                FastLoginManager.INSTANCE.saveInfo(
                                        result.memberInfo,
                                        result.gameId,
                                        result.guestGameId,
                                        "phoneLogin");
                                // Accounts still missing gender or birth info are sent to the
                                // editor; the others close the login flow through LoginActivity
                                // with RESULT_OK.
                                if (!Account.INSTANCE.isFilledGenderOrBirthInfo()) {
                                    LoginUpdateGenderEditActivity.open(RegistedSetPasswordActivity.this, loginFrom, "phone-password");
                                } else {
                                    LoginActivity.openForCloseWithResultOk(RegistedSetPasswordActivity.this, loginFrom);
                                }
                            }
                        } catch (Exception e) {
                            // An exception thrown while dispatching or navigating is only printed;
                            // the hub is already gone, so the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        SdProgressHub.dismissHub(RegistedSetPasswordActivity.this);
                        // Server-side ClientErrorException messages are shown to the user as they
                        // are; any other error type gets a generic retry text.
                        if (e == null) {
                            ToastUtils.show(getString(R.string.err_request_verifycode_failed));
                        } else if (e instanceof ClientErrorException) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show(getString(R.string.unknown_error_try_again_later));
                        }
                        // The failure is tracked on every error path under the "phone-password"
                        // method tag.
                        LoginTracker.trackLoginFailure(loginFrom, "phone-password", e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        // do nothing.
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loginFrom is set before super.onCreate and falls back to "other", so later code never
        // sees an empty tag.
        if (getIntent() != null) {
            loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM);
            if (TextUtils.isEmpty(loginFrom)) {
                loginFrom = "other";
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registed_set_password);

        // The button starts disabled until passwordContainer first reports a valid password.
        checkBtn.setEnabled(false);

        TermsLinkHelper.applyLicenseLinks(this, licence);

        // Each edit refreshes the button from the field's own validity flag and keeps the latest
        // text for submission.
        passwordContainer.setOnEditChangeListener((isRight, number) -> {
            refreshLoginButton(isRight);
            currentPassWord = number;
        });

        initData();
    }
}
