/*
 * Drives the SMS-code step of phone sign-in and password setup. The caller's extras give the phone
 * number, prefix, source tag and fromType, and onCreate decides whether codes go through Firebase
 * phone auth or the app's own verify-code API. The send button in EditSMSView triggers one of the
 * two send methods. Each code edit updates currentSMSNumber and enables the check button once the
 * code reaches 6 digits (Firebase) or 4 (server). Pressing the check button runs checkLoginState,
 * which either turns the stored verificationId and code into a Firebase credential for signIn, or
 * asks the server whether the code passes and then branches on fromType. Both login paths end in
 * LoginManager and route to closing the login flow, to registration, or to the gender/birth
 * screen.
 */
package cn.galbelor.zuiyouLite.feature.account.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.ErrorLogger;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginEditActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginUpdateGenderEditActivity;
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.json.account.VerifyJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.EditSMSView;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.solvevio.network.ClientErrorException;

import analytics.log.XlogLogger;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import util.ColorUtils;
import util.ParamsBuilder;
import util.NetworkUtils;
import util.AccountUtils;
import util.ToastUtils;
import utils.ActivityHelper;

import sg.selsavik.R;

import app.resource.StringResources;
import app.legal.TermsLinkHelper;
import account.api.AccountApi;
import app.task.scheduler.AppScheduler;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import reactive.SimpleSubscriber;

public class LoginSMSSendActivity extends BaseActivity {

    /**
     * Extra key for the analytics source tag. It falls back to "other" when absent or empty, and
     * it is passed to every LoginTracker call and to the next screen.
     */
    public static final String BUNDLE_LOGIN_FROM = "bundle_login_from";
    public static String FROM_TYPE = "fromType";
    public static String SMS_CODE = "smsCode";
    private static final String TAG = "LoginSMSSendActivity";
    @BindView(R.id.licence)
    AppCompatTextView licence;
    @BindView(R.id.smsContainer)
    EditSMSView passwordContainer;
    @BindView(R.id.btn_check_login)
    TextView checkBtn;
    @BindView(R.id.register_login_content_number)
    TextView phoneNumberHint;
    private String phoneNumber;
    private String currentSMSNumber;
    private String phonePrefix;
    private String loginFrom = "other";
    private String fromType;
    private String verificationId;
    private boolean useFirebaseSMS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. A missing or empty source becomes "other", while
        // fromType stays null if absent.
        if (getIntent() != null) {
            loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM);
            loginFrom = TextUtils.isEmpty(loginFrom) ? "other" : loginFrom;
            fromType = getIntent().getStringExtra(FROM_TYPE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_sms);
        // Firebase is used only when the config switch is on and fromType is "firstLogin" or
        // "justLogin", so "forSetPW" always uses the server code. The flag is fixed here and read
        // later by the listener, the length rule and checkLoginState.
        useFirebaseSMS = ConfigDataManager.getInstance().isFirebaseSmsEnabled() && ("firstLogin".equals(fromType) || "justLogin".equals(fromType));
        // The button stays disabled until onCodeChanged reports enough digits.
        checkBtn.setEnabled(false);
        TermsLinkHelper.applyLicenseLinks(this, licence);
        passwordContainer.setOnEditChangeListener(new EditSMSView.OnEditChangeListener() {
            @Override
            public void onSendCodeClick() {
                // Each send tap goes to the path chosen by useFirebaseSMS. A repeat Firebase send
                // replaces verificationId when the new code arrives.
                if (useFirebaseSMS) {
                    sendFirebaseVerifyCode();
                } else {
                    sendVerifyCode();
                }
            }

            @Override
            public void onCodeChanged(int size, String editContent) {
                // Firebase 验证码为 6 位，其余为 4 位
                int maxSize = useFirebaseSMS ? 6 : 4;
                // For example, with Firebase and 5 typed digits, 5 >= 6 is false and the button
                // stays off; the sixth digit enables it. Longer input also counts as complete.
                refreshLoginButton(size >= maxSize);
                // The latest text is kept even when incomplete, because both check paths and the
                // next screens read it from here.
                currentSMSNumber = editContent;
            }
        });
        initData();
    }

    /**
     * Fills the phone fields from the extras put by open. The hint joins prefix and number with a
     * space before formatting, so "+65" and "91234567" give "+65 91234567" to formatPhone.
     */
    private void initData() {
        final Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra(CheckAccountStateActivity.PHONE_NUMBER);
            phonePrefix = intent.getStringExtra(CheckAccountStateActivity.PHONE_PREFIX);
            phoneNumberHint.setText(AccountUtils.formatPhone(phonePrefix + " " + phoneNumber));
        }
    }

    /**
     * Starts this screen. The fromType given here selects both the send path and where a correct
     * code leads.
     */
    public static void open(Context context, String phoneNumber, String phonePrefix, String fromType, String loginFrom) {
        Intent intent = new Intent(context, LoginSMSSendActivity.class);
        intent.putExtra(CheckAccountStateActivity.PHONE_NUMBER, phoneNumber);
        intent.putExtra(CheckAccountStateActivity.PHONE_PREFIX, phonePrefix);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        intent.putExtra(FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    // 将页面来源转换为验证码接口使用的类型
    private String getFromType() {
        // Maps the screen's fromType to the API's type: "justLogin" or "firstLogin" become
        // "login", "forSetPW" becomes "pwd", and any other value gives an empty string.
        String type = "";
        switch (fromType) {
            case "justLogin":
            case "firstLogin":
                type = "login";
                break;
            case "forSetPW":
                type = "pwd";
                break;
        }
        return type;
    }

    private void refreshLoginButton(boolean enable) {
        // Only the enable state gates taps. The background and text colour mirror it, so the
        // button looks inactive while the code is short.
        checkBtn.setEnabled(enable);
        if (enable) {
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_enable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal));
        } else {
            checkBtn.setBackgroundResource(R.drawable.bg_number_login_button_disable);
            checkBtn.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
        }
    }

    private void sendFirebaseVerifyCode() {
        // Without network the user gets a toast and no Firebase request is made, so verificationId
        // keeps its previous value.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            return;
        }
        // The prefix is joined to the number with no separator, so "+65" + "91234567" gives
        // "+6591234567"; the prefix has to carry the full country code. Passing this activity ties
        // the callbacks to its lifecycle, and 30 seconds is the auto-retrieval timeout.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phonePrefix + phoneNumber,    //国际电话格式
                30L,     //超时时间
                TimeUnit.SECONDS,
                this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                        XlogLogger.logDebug(TAG, "onCodeSent");
                        // checkLoginState refuses to verify until this id is set, and later sends
                        // overwrite it.
                        verificationId = s;
                        LoginTracker.trackSendCodeClick(loginFrom, "firebase");
                    }

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        // An automatically retrieved credential is only logged. The user still has
                        // to type the code and press the check button.
                        XlogLogger.logDebug(TAG, "onVerificationCompleted");
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        // The send view's timer is cancelled on each failure path in this class,
                        // as here.
                        passwordContainer.cancelTimer();
                        // Rate limiting gets a specific toast. Any other Firebase error is only
                        // logged, with no message to the user.
                        if (e instanceof FirebaseTooManyRequestsException) {
                            ToastUtils.show(StringResources.getString(R.string.err_verifycode_too_many_request));
                        } else {
                            ErrorLogger.logError(e);
                        }
                        LoginTracker.trackLoginFailure(loginFrom, "phone-firebase", e.getMessage());
                        XlogLogger.logDebug(TAG, "onVerificationFailed:" + Arrays.toString(e.getStackTrace()));
                    }
                });
    }

    /**
     * Server path. The early return needs type, number and prefix to be all empty; if any one is
     * set, the request is sent.
     */
    private void sendVerifyCode() {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            return;
        }
        String type = getFromType();
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(phonePrefix)) {
            return;
        }
        // The request runs on the io scheduler, and its callbacks are observed on AppScheduler's
        // scheduler, where they touch the send view and show toasts.
        AccountApi.getVerifyCode(phoneNumber, AccountUtils.toRegionCode(phonePrefix), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<VerifyJson>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        passwordContainer.cancelTimer();
                        // A null error, a client error carrying the server's message, and any
                        // other error each get a different toast.
                        if (e == null) {
                            ToastUtils.show(getString(R.string.err_request_verifycode_failed));
                        } else if (e instanceof ClientErrorException) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show(getString(R.string.unknown_error_try_again_later));
                        }
                        LoginTracker.trackLoginFailure(loginFrom, "phone-SMS", e.getMessage());
                    }

                    @Override
                    public void onNext(VerifyJson verifyJson) {
                        // Success only records the send. No id is kept on this path, and the typed
                        // code is checked later against the phone number and type.
                        LoginTracker.trackSendCodeClick(loginFrom, "origin");
                    }
                });
    }

    /**
     * Signs in to Firebase with the code credential, reads the user's ID token, then sends the uid
     * and token to LoginManager as a third-party login. The progress hub shown by checkLoginState
     * is dismissed on each way out, including the three null checks, which all reuse the
     * send-failure message.
     */
    private void signIn(PhoneAuthCredential phoneAuthCredential) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.signInWithCredential(phoneAuthCredential)
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        XlogLogger.logDebug(TAG, "onSuccess");
                        if (authResult == null) {
                            SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                            passwordContainer.cancelTimer();
                            ToastUtils.show(StringResources.getString(R.string.err_request_verifycode_failed));
                            return;
                        }
                        FirebaseUser user = authResult.getUser();
                        if (user == null) {
                            SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                            passwordContainer.cancelTimer();
                            ToastUtils.show(StringResources.getString(R.string.err_request_verifycode_failed));
                            return;
                        }
                        // getIdToken(false) may return a cached token rather than forcing a
                        // refresh. The result is read straight from the task instead of through a
                        // listener.
                        Task<GetTokenResult> task = user.getIdToken(false);
                        GetTokenResult getTokenResult = task.getResult();
                        if (getTokenResult == null) {
                            SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                            passwordContainer.cancelTimer();
                            ToastUtils.show(StringResources.getString(R.string.err_request_verifycode_failed));
                            return;
                        }
                        String uid = user.getUid();
                        String token = getTokenResult.getToken();

                        // The payload carries the fixed opentype 8, the Firebase uid as openid and
                        // the ID token as access_token. Its string form is also handed to
                        // registration below.
                        JSONObject params = new ParamsBuilder().putInt("opentype", 8)
                                .putString("openid", uid)
                                .putString("access_token", token)
                                .build();

                        LoginManager.INSTANCE.checkLoginByThirdPart(null, params, new LoginManager.LoginCallback() {
                            @Override
                            public void onLogin(LoginResult loginResult) {
                                LoginTracker.trackVcodeClick(loginFrom, "firebase");
                                SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                                // There are three outcomes. A registered user with gender or birth
                                // info closes the login flow with OK. An unregistered user opens
                                // password setup with the Firebase payload and the typed code. A
                                // registered user without that info opens the gender editor.
                                // Success is tracked only in the first case.
                                if (loginResult.hasBeenRegistered() && Account.INSTANCE.isFilledGenderOrBirthInfo()) {
                                    LoginTracker.trackLoginSuccess(loginFrom, "phone-firebase");
                                    LoginActivity.openForCloseWithResultOk(LoginSMSSendActivity.this, loginFrom);
                                } else if (!loginResult.hasBeenRegistered()) {
                                    UnregisterSetPWDActivity.open(LoginSMSSendActivity.this, currentSMSNumber, phoneNumber, phonePrefix, loginFrom, params.toString(), "firebase");
                                } else if (!Account.INSTANCE.isFilledGenderOrBirthInfo()) {
                                        LoginUpdateGenderEditActivity.open(LoginSMSSendActivity.this, loginFrom, "phone-firebase");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Server-side login errors are reported and tracked, but no toast
                                // is shown.
                                passwordContainer.cancelTimer();
                                SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                                CrashReportDelegate.reportException(e);
                                LoginTracker.trackLoginFailure(loginFrom, "phone-firebase", e.getMessage());
                            }
                        });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        passwordContainer.cancelTimer();
                        SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                        // Firebase rejects a wrong code with invalid credentials, which shows an
                        // incorrect-code toast. Other failures are only logged.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            ToastUtils.show(StringResources.getString(R.string.err_verifycode_incorrect));
                        } else {
                            ErrorLogger.logError(e);
                        }
                        XlogLogger.logDebug(TAG, "onFailure：" + Arrays.toString(e.getStackTrace()));
                        LoginTracker.trackLoginFailure(loginFrom, "phone-firebase", e.getMessage());
                    }
                });
    }

    @OnClick({R.id.btn_check_login})
    public void checkLoginState() {
        ActivityHelper.hideSoftInput(this);
        SdProgressHub.showDefault(this);
        if (useFirebaseSMS) {
            // Without an id from onCodeSent there is nothing to verify against, for example when
            // the code was typed before any send or the send failed.
            if (TextUtils.isEmpty(verificationId)) {
                SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                ToastUtils.show(StringResources.getString(R.string.err_login_code_not_send));
            } else {
                // Errors thrown by getCredential, such as for bad arguments, are caught and shown
                // as a generic failure toast instead of crashing.
                try {
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, currentSMSNumber);
                    signIn(credential);
                } catch (Exception e) {
                    SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                    ToastUtils.show(StringResources.getString(R.string.err_login_failed_tip));
                    XlogLogger.logError(TAG, e.getStackTrace());
                }
            }
        } else {
            String type = getFromType();
            // Asks the server whether the code matches this phone number and type. A null body or
            // a failed "pass" read counts as false, and a false result only closes the hub,
            // leaving the user on this screen.
            AccountApi.checkVerifyCodeRight(phoneNumber, AccountUtils.toRegionCode(phonePrefix), currentSMSNumber, type)
                    .subscribe(new SimpleSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                            boolean verifyCorrect = false;
                            if (jsonObject != null) {
                                try {
                                    verifyCorrect = jsonObject.getBoolean("pass");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (verifyCorrect) {
                                LoginTracker.trackVcodeClick(loginFrom, "origin");
                                // A correct code then branches on fromType: "justLogin" logs in
                                // here, "firstLogin" goes to password setup with no third-party
                                // payload and origin "origin", and "forSetPW" goes to setting a
                                // new password with the code.
                                switch (fromType) {
                                    case "justLogin":
                                        login();
                                        break;
                                    case "firstLogin":
                                        UnregisterSetPWDActivity.open(LoginSMSSendActivity.this, currentSMSNumber, phoneNumber, phonePrefix, loginFrom, null, "origin");
                                        break;
                                    case "forSetPW":
                                        RegistedSetPasswordActivity.open(LoginSMSSendActivity.this, phoneNumber, phonePrefix, currentSMSNumber, loginFrom);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                            if (e == null) {
                                ToastUtils.show(getString(R.string.err_login_failed_tip));
                            } else if (e instanceof ClientErrorException) {
                                ToastUtils.show(e.getMessage());
                            } else {
                                ToastUtils.show(getString(R.string.unknown_error_try_again_later));
                            }
                            LoginTracker.trackLoginFailure(loginFrom, "phone-SMS", e.getMessage());
                        }
                    });
        }
    }

    public void login() {
        // Exchanges the checked code for a session. It checks the network again and returns
        // silently only when code, number and prefix are all empty. The caller's onNext already
        // closed the hub, so it is shown again here.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            return;
        }
        if (TextUtils.isEmpty(currentSMSNumber) && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(phonePrefix)) {
            return;
        }
        SdProgressHub.showDefault(this);
        LoginManager.INSTANCE.checkLoginByVerfyCode(phoneNumber, currentSMSNumber, AccountUtils.toRegionCode(phonePrefix), new LoginManager.LoginCallback() {
            @Override
            public void onLogin(LoginResult loginResult) {
                SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                // Same routing as signIn, except that an unregistered number continues to
                // LoginEditActivity with the verify code instead of password setup, and tracking
                // uses "phone-SMS".
                if (loginResult.hasBeenRegistered() && Account.INSTANCE.isFilledGenderOrBirthInfo()) {
                    LoginTracker.trackLoginSuccess(loginFrom, "phone-SMS");
                    LoginActivity.openForCloseWithResultOk(LoginSMSSendActivity.this, loginFrom);
                } else if (!loginResult.hasBeenRegistered()) {
                    LoginEditActivity.openWithVerifyCode(LoginSMSSendActivity.this, phoneNumber, currentSMSNumber, phonePrefix, loginFrom);
                } else if (!Account.INSTANCE.isFilledGenderOrBirthInfo()) {
                    LoginUpdateGenderEditActivity.open(LoginSMSSendActivity.this, loginFrom, "phone-SMS");
                }
            }

            @Override
            public void onError(Throwable e) {
                SdProgressHub.dismissHub(LoginSMSSendActivity.this);
                CrashReportDelegate.reportException(e);
                LoginTracker.trackLoginFailure(loginFrom, "phone-SMS", e.getMessage());
            }
        });
    }
}
