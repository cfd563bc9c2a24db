/*
 * Collects a phone number and region prefix, checks them, and asks AccountApi.checkAccountState
 * whether the number is registered and has a password. It then opens either the password login
 * screen or the SMS screen with a mode string. The phone view's listener keeps currentPhoneNumber
 * and the button state in step. The binding class routes button clicks to checkLoginState. A
 * main-thread Handler shows the keyboard after a delay and can show or dismiss a phone number tip
 * popup. Region selection goes out and back under request code 1001, handled in onActivityResult.
 */
package cn.galbelor.zuiyouLite.feature.account.password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker;
import cn.galbelor.zuiyouLite.feature.account.region.ActivitySelectRegion;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;
import cn.galbelor.zuiyouLite.widget.PhoneNumberTipPopup;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import app.collections.PostOperationHelper;

import account.api.AccountApi;

import app.legal.TermsLinkHelper;

import utils.ActivityHelper;
import util.ColorUtils;
import util.NetworkUtils;
import util.AccountUtils;
import util.ToastUtils;

import sg.selsavik.R;

import rx.Subscriber;

public class CheckAccountStateActivity extends BaseActivity {

    /**
     * Intent extra key for the entry-point label, which is passed on to the next screens and to
     * every LoginTracker event.
     */
    public static final String BUNDLE_LOGIN_FROM = "bundle_login_from";

    @BindView(R.id.epnv_account_state_edit)
    EditPhoneNumberView editPhoneNumberView;

    @BindView(R.id.tv_check_account_state)
    TextView checkBtn;

    @BindView(R.id.licence)
    AppCompatTextView licence;

    /**
     * Stays "other" when the launching intent has no non-empty label.
     */
    private String loginFrom = "other";

    /**
     * Static, so it holds the latest checkAccountState result beyond this instance; it is set even
     * when the result is null.
     */
    public static LoginResult loginCheckData;

    /**
     * Extra keys that LoginHasPasswordActivity also uses to write and read the number and prefix.
     */
    public static String PHONE_NUMBER = "phone_number";
    public static String PHONE_PREFIX = "phone_prefix";

    /**
     * Set by the phone view listener on each change; it stays null until the first edit, and
     * checkLoginState rejects it as empty.
     */
    private String currentPhoneNumber;

    /**
     * onCreate posts this with a 600 ms delay; handleMessage then calls showKeyboard on the phone
     * view.
     */
    public static final int SHOW_KEY_BOARD = 11;

    private static final int ACTION_DISMISS_POP = 101;
    private static final int ACTION_SHOW_POP = 102;

    /**
     * Set by showPop; ACTION_DISMISS_POP closes it only if it exists and is showing.
     */
    private PhoneNumberTipPopup phoneNumberTipPopWnd;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_KEY_BOARD:
                    editPhoneNumberView.showKeyboard();
                    break;
                case ACTION_DISMISS_POP: {
                    if (phoneNumberTipPopWnd != null && phoneNumberTipPopWnd.isShowing()) {
                        phoneNumberTipPopWnd.dismiss();
                    }
                    break;
                }
                case ACTION_SHOW_POP: {
                    // ACTION_SHOW_POP carries the number in msg.obj; a null or empty value returns
                    // without showing anything.
                    String phoneNumber = (String) msg.obj;
                    if (TextUtils.isEmpty(phoneNumber)) {
                        return;
                    }
                    showPop(editPhoneNumberView.getLineView(), phoneNumber);
                    break;
                }
            }
        }
    };

    /**
     * Starts this screen with no result expected; from becomes loginFrom.
     */
    public static void open(Context context, String from) {
        Intent intent = new Intent(context, CheckAccountStateActivity.class);
        intent.putExtra(BUNDLE_LOGIN_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Same as open, but the caller gets onActivityResult under requestCode.
     */
    public static void openForResult(Activity activity, int requestCode, String from) {
        Intent intent = new Intent(activity, CheckAccountStateActivity.class);
        intent.putExtra(BUNDLE_LOGIN_FROM, from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the entry label before super.onCreate; an empty extra keeps the default.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(BUNDLE_LOGIN_FROM))) {
            loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_account_state);
        // Stays disabled until the phone view reports a usable number through onNumberChanged.
        checkBtn.setEnabled(false);
        TermsLinkHelper.applyLicenseLinks(this, licence);

        editPhoneNumberView.setOnEditChangeListener(new EditPhoneNumberView.OnEditChangeListener() {
            @Override
            public void onNumberChanged(boolean enabled, String phoneNumber) {
                refreshLoginButton(enabled);
                currentPhoneNumber = phoneNumber;

            }

            @Override
            public void onRegionClick() {
                // The 1001 request code is matched in onActivityResult to apply the chosen region.
                ActivitySelectRegion.open(CheckAccountStateActivity.this, 1001);
            }
        });
        handler.sendEmptyMessageDelayed(SHOW_KEY_BOARD, 600);
    }

    /**
     * Sets the enabled flag together with the matching background and text colour, so appearance
     * and clickability always agree.
     */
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
     * Guards run in order: network, then non-empty number and prefix, then number validity for the
     * parsed prefix. Each failure shows its own toast and returns before tracking or any request.
     */
    @OnClick
    public void checkLoginState() {

        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            return;
        }
        if (TextUtils.isEmpty(currentPhoneNumber) || TextUtils.isEmpty(editPhoneNumberView.getPrefixText())) {
            ToastUtils.show(getString(R.string.err_empty_phone));
            return;
        }
        // parsePrefix turns the prefix text shown in the view into the form that
        // isValidPhoneNumber and the API take.
        if (!AccountUtils.isValidPhoneNumber(AccountUtils.parsePrefix(editPhoneNumberView.getPrefixText()), currentPhoneNumber)) {
            ToastUtils.show(getString(R.string.err_not_phone));
            return;
        }
        LoginTracker.trackPhoneNumberClick(loginFrom);

        // The progress hub shown here is dismissed in both onNext and onError.
        ActivityHelper.hideSoftInput(this);
        SdProgressHub.showDefault(this);

        AccountApi.checkAccountState(currentPhoneNumber, AccountUtils.parsePrefix(editPhoneNumberView.getPrefixText())).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(LoginResult data) {
                SdProgressHub.dismissHub(CheckAccountStateActivity.this);

                loginCheckData = data;
                if (data == null) {
                    // A null result closes the hub and navigates nowhere.
                    return;
                }
                // 已经注册
                if (data.register == 1) {
                    //没有设置过登录密码
                    if (TextUtils.isEmpty(data.pw)) {
                        // For a registered number, an empty pw goes to SMS verification in
                        // "forSetPW" mode, and a non-empty one goes to password login. The raw
                        // prefix text is passed, not the parsed one.
                        LoginSMSSendActivity.open(CheckAccountStateActivity.this, currentPhoneNumber, editPhoneNumberView.getPrefixText(), "forSetPW", loginFrom);
                    } else {
                        LoginHasPasswordActivity.open(CheckAccountStateActivity.this, currentPhoneNumber, editPhoneNumberView.getPrefixText(), loginFrom);
                    }
                } else {
                    // Any register value other than 1 counts as a new account and goes to SMS in
                    // "firstLogin" mode.
                    LoginSMSSendActivity.open(CheckAccountStateActivity.this, currentPhoneNumber, editPhoneNumberView.getPrefixText(), "firstLogin", loginFrom);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the hub closes, the error is reported, and a failure is tracked with
                // method "unspecified". No toast is shown, and the user stays on this screen.
                e.printStackTrace();
                SdProgressHub.dismissHub(CheckAccountStateActivity.this);
                CrashReportDelegate.reportException(e);
                LoginTracker.trackLoginFailure(loginFrom, "unspecified", e.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the region picker applies; an empty kRegionCode leaves the
        // prefix unchanged.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String prefix = data.getStringExtra("kRegionCode");
            if (!TextUtils.isEmpty(prefix)) {
                editPhoneNumberView.setPrefixText(prefix);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears the delayed keyboard message and any popup messages so none runs after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Because && binds tighter than ||, this returns when the view is non-null and the activity is
     * finishing, or when the number is empty. The popup anchors at view, and picking a non-empty
     * number writes it into the phone view.
     */
    public void showPop(View view, String phoneNumber) {
        if (view != null && this.isFinishing() || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        phoneNumberTipPopWnd = PostOperationHelper.mPhoneNumberMenu(this, phoneNumber, view, number -> {
            if (TextUtils.isEmpty(number)) {
                return;
            }
            if (editPhoneNumberView != null) {
                editPhoneNumberView.setPhoneNumber(number);
            }
        });
    }
}
