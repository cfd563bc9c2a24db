/*
 * Runs the profile-completion step of sign-up, collecting nickname, avatar, gender and birthday
 * before finishing a login. One of three static launchers packs the credentials into intent
 * extras, onCreate copies them into fields, and both the done and skip buttons route to a phone
 * login or a third-party login. The result goes to LoginManager through a callback. On success the
 * callback closes the login screen with an OK result and finishes this one. On failure it reports
 * the exception and records a failure event.
 */
package cn.galbelor.zuiyouLite.feature.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.ui.me.edit.EditInfoActivity;

import analytics.log.ErrorLogger;

import androidx.annotation.Keep;

import app.json.JsonHelper;

import app.analytics2.EventTracker;

import util.AccountUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sg.selsavik.R;

@Keep
public class LoginEditActivity extends EditInfoActivity {

    /**
     * Intent extra keys shared by the launchers below and onCreate; a key must match on both sides
     * or the value reads back as null.
     */
    public static final String BUNDLE_PHONE = "bundle_phone";
    public static final String BUNDLE_VERIFY_CODE = "bundle_verify_code";
    public static final String BUNDLE_REGINCODE = "bundle_regincode";
    public static final String BUNDLE_PLATFORM = "bundle_platform";
    public static final String BUNDLE_LOGIN_RESULT = "bundle_login_result";
    public static final String BUNDLE_LOGIN_FROM = "bundle_login_from";
    public static final String BUNDLE_PASSWORD = "bundle_password";
    public static final String BUNDLE_LOGIN_SMS_CHANNEL = "bundle_login_sms_channel";
    public static final String BUNDLE_LOGIN_SOCIAL_INFO = "bundle_login_social_info";
    private String mPhone;
    private String mVerifyCode;
    private String mRegincode;
    private String mPassword;
    private String mLoginResult;
    private String mLoginPlatform;

    /**
     * Defaults to "other" and is forced back to it in onCreate when the extra is empty, so
     * tracking always gets a non-empty source.
     */
    private String loginFrom = "other";
    private String loginWay;
    private String smsChannel;

    @Nullable
    private String socialLoginInfo;
    @BindView(R.id.done)
    protected AppCompatTextView doneButton;

    /**
     * Phone login with an SMS code: no password is passed, so onCreate derives loginWay
     * "phone-SMS" and loginByPhone takes the verify-code branch.
     */
    public static void openWithVerifyCode(Activity activity, String phone, String verifyCode, String regincode, String loginFrom) {
        Intent intent = new Intent(activity, LoginEditActivity.class);
        intent.putExtra(BUNDLE_PHONE, phone);
        intent.putExtra(BUNDLE_VERIFY_CODE, verifyCode);
        intent.putExtra(BUNDLE_REGINCODE, regincode);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        activity.startActivity(intent);
    }

    /**
     * Phone login with a password; smsChannel decides whether loginByPhone goes through the
     * firebase branch (using socialInfo) or the password branch.
     */
    public static void openWithPwd(Activity activity, String phone, String password, String verifyCode, String regincode,
                                   String loginFrom, String smsChannel, String socialInfo) {
        Intent intent = new Intent(activity, LoginEditActivity.class);
        intent.putExtra(BUNDLE_PHONE, phone);
        intent.putExtra(BUNDLE_VERIFY_CODE, verifyCode);
        intent.putExtra(BUNDLE_REGINCODE, regincode);
        intent.putExtra(BUNDLE_PASSWORD, password);
        intent.putExtra(BUNDLE_VERIFY_CODE, verifyCode);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        intent.putExtra(BUNDLE_LOGIN_SMS_CHANNEL, smsChannel);
        intent.putExtra(BUNDLE_LOGIN_SOCIAL_INFO, socialInfo);
        activity.startActivity(intent);
    }

    /**
     * Third-party login: no phone is passed, so the button handlers fall through to loginBySocial,
     * which sends the stored loginResult JSON.
     */
    public static void openWithSocialPlatform(Activity activity, String loginResult, String platform, String loginFrom) {
        Intent intent = new Intent(activity, LoginEditActivity.class);
        intent.putExtra(BUNDLE_LOGIN_RESULT, loginResult);
        intent.putExtra(BUNDLE_PLATFORM, platform);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // The extras are read before super.onCreate, so these fields are already filled in while
        // the base class's onCreate runs.
        loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM);
        loginFrom = TextUtils.isEmpty(loginFrom) ? "other" : loginFrom;
        smsChannel = getIntent().getStringExtra(BUNDLE_LOGIN_SMS_CHANNEL);
        socialLoginInfo = getIntent().getStringExtra(BUNDLE_LOGIN_SOCIAL_INFO);
        mPhone = getIntent().getStringExtra(BUNDLE_PHONE);
        mVerifyCode = getIntent().getStringExtra(BUNDLE_VERIFY_CODE);
        mRegincode = getIntent().getStringExtra(BUNDLE_REGINCODE);
        mLoginResult = getIntent().getStringExtra(BUNDLE_LOGIN_RESULT);
        mLoginPlatform = getIntent().getStringExtra(BUNDLE_PLATFORM);
        mPassword = getIntent().getStringExtra(BUNDLE_PASSWORD);

        super.onCreate(savedInstanceState);

        // Platform wins over phone details. For example, a null platform and an empty password
        // give "phone-SMS", while password "x" with smsChannel "firebase" gives "phone-firebase".
        loginWay =
                "facebook".equals(mLoginPlatform) ? "facebook" : "google".equals(mLoginPlatform) ? "google" :
                        TextUtils.isEmpty(mPassword) ? "phone-SMS" : "firebase".equals(smsChannel) ? "phone-firebase" : "phone-password";
        LoginTracker.trackEditProfileClick(loginFrom, loginWay);
        // The back arrow shows only for a phone login on the "origin" channel, the same rule used
        // by enableSwipeBack and onBackPressed.
        mNavbar.setBackVisible(!TextUtils.isEmpty(mPhone) && "origin".equals(smsChannel));
        mSave.setVisibility(View.GONE);

        //隐藏签名布局
        sign_title.setVisibility(View.GONE);
        mSign.setVisibility(View.GONE);
        sign_size.setVisibility(View.GONE);

        //默认不展示昵称
        mNick.setText(null);

        doneButton.setVisibility(View.VISIBLE);
        // A phone login needs a phone, a region code, and either a verify code or a password.
        // Anything else, including the social launch with no phone, goes to loginBySocial.
        doneButton.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mPhone) && (!TextUtils.isEmpty(mVerifyCode) || !TextUtils.isEmpty(mPassword)) && !TextUtils.isEmpty(mRegincode)) {
                loginByPhone();
                return;
            }
            loginBySocial();
        });
        //初始化为false
        doneButton.setClickable(false);
        // Skip uses the same routing as done, so skipping still logs in, just with whatever
        // profile fields are currently set.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mPhone) && (!TextUtils.isEmpty(mVerifyCode) || !TextUtils.isEmpty(mPassword)) && !TextUtils.isEmpty(mRegincode)) {
                    loginByPhone();
                    return;
                }
                loginBySocial();
            }
        });
    }

    @Override
    public void checkModifyEnable() {
        if ("like_window".equals(loginFrom)) {
            skip.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.GONE);
        } else {
            skip.setVisibility(View.GONE);
        }
        // Example: male selected but mBirthdayTimestamp still 0 gives false, so done stays
        // unclickable and unselected.
        boolean enable = (mMale.isSelected() || mFemale.isSelected()) && mBirthdayTimestamp != 0;
        doneButton.setClickable(enable);
        doneButton.setSelected(enable);

    }

    @Override
    public boolean enableSwipeBack() {
        return !TextUtils.isEmpty(mPhone) && "origin".equals(smsChannel);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed in every other case, so the user cannot leave this screen without
        // completing the login.
        if (!TextUtils.isEmpty(mPhone) && "origin".equals(smsChannel)) {
            super.onBackPressed();
        }
    }

    /**
     * Adds the edited profile to the third-party login JSON and sends it under mLoginPlatform.
     */
    private void loginBySocial() {
        ErrorLogger.e(getClass().getSimpleName(), "loginBySocial");
        JSONObject jsonObject = JsonHelper.parseJsonObject(mLoginResult);
        try {
            String name = AccountUtils.textOf(mNick.getText());
            // An empty nickname leaves any existing "name" in the login JSON untouched instead of
            // overwriting it with an empty string.
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if (mAvatarId > 0) {
                jsonObject.put("avatar_id", mAvatarId);
            }
            // Gender is encoded as 1 for male, 2 for female and 0 when neither is selected; the
            // phone paths below use the same encoding.
            jsonObject.put("gender", mMale.isSelected() ? 1 : mFemale.isSelected() ? 2 : 0);
            jsonObject.put("birth", mBirthdayTimestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoginManager.INSTANCE.loginByThirdPart(mLoginPlatform, jsonObject, new LoginManager.LoginCallback() {
            @Override
            public void onLogin(LoginResult loginResult) {
                LoginTracker.trackLoginSuccess(loginFrom, loginWay);
                LoginActivity.openForCloseWithResultOk(LoginEditActivity.this, loginFrom);
                // Both the login screen and this activity are closed on success. On error this
                // screen stays open so the user can retry.
                finishWithResultOK();
            }

            @Override
            public void onError(Throwable throwable) {
                CrashReportDelegate.reportException(throwable);
                LoginTracker.trackLoginFailure(loginFrom, "facebook", throwable.getMessage());
            }
        });
    }

    /**
     * Picks one of three server calls: firebase by channel, otherwise password before verify code.
     * With neither, nothing is sent.
     */
    private void loginByPhone() {
        ErrorLogger.e(getClass().getSimpleName(), "loginByPhone");
        if ("firebase".equals(smsChannel)) {
            // 登录firebase，可能是三方登录
            JSONObject jsonObject = JsonHelper.parseJsonObject(socialLoginInfo);
            if (jsonObject != null) {
                try {
                    // The password is sent through AccountUtils.encodePassword in this branch,
                    // while loginByPwd below receives mPassword as given.
                    jsonObject.put("pw", AccountUtils.encodePassword(mPassword));
                    if (!TextUtils.isEmpty(AccountUtils.textOf(mNick.getText()))) {
                        jsonObject.put("name", AccountUtils.textOf(mNick.getText()));
                    }
                    if (mAvatarId > 0) {
                        jsonObject.put("avatar_id", mAvatarId);
                    }
                    jsonObject.put("gender", mMale.isSelected() ? 1 : mFemale.isSelected() ? 2 : 0);
                    jsonObject.put("birth", mBirthdayTimestamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LoginManager.INSTANCE.loginByThirdPart("firebase", jsonObject, new LoginManager.LoginCallback() {
                    @Override
                    public void onLogin(LoginResult loginResult) {
                        EventTracker.trackPurchase();
                        LoginTracker.trackLoginSuccess(loginFrom, "phone-firebase");
                        LoginActivity.openForCloseWithResultOk(LoginEditActivity.this, loginFrom);
                        finishWithResultOK();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        LoginTracker.trackLoginFailure(loginFrom, "phone-firebase", throwable.getMessage());
                    }
                });
            }

        } else {
            // If both a password and a verify code are present, the password login is used and the
            // code is passed along with it.
            if (!TextUtils.isEmpty(mPassword)) {
                LoginManager.INSTANCE.loginByPwd(
                        mPhone, AccountUtils.toRegionCode(mRegincode), mPassword, mVerifyCode, AccountUtils.textOf(mNick.getText()),
                        mAvatarId,
                        mMale.isSelected() ? 1 : mFemale.isSelected() ? 2 : 0,
                        mBirthdayTimestamp,
                        new LoginManager.LoginCallback() {
                            @Override
                            public void onLogin(LoginResult loginResult) {
                                EventTracker.trackPurchase();
                                LoginTracker.trackLoginSuccess(loginFrom, "phone-password");
                                LoginActivity.openForCloseWithResultOk(LoginEditActivity.this, loginFrom);
                                finishWithResultOK();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                CrashReportDelegate.reportException(throwable);
                                LoginTracker.trackLoginFailure(loginFrom, "phone-password", throwable.getMessage());
                            }
                        });
            } else if (!TextUtils.isEmpty(mVerifyCode)) {
                // Reached only when the password is empty and a verify code exists.
                LoginManager.INSTANCE.loginByVerfyCode(mPhone, mVerifyCode, AccountUtils.toRegionCode(mRegincode),
                        AccountUtils.textOf(mNick.getText()), mAvatarId, mMale.isSelected() ? 1 : mFemale.isSelected() ? 2 : 0,
                        mBirthdayTimestamp, new LoginManager.LoginCallback() {
                            @Override
                            public void onLogin(LoginResult loginResult) {
                                EventTracker.trackPurchase();
                                LoginTracker.trackLoginSuccess(loginFrom, "phone-SMS");
                                LoginActivity.openForCloseWithResultOk(LoginEditActivity.this, loginFrom);
                                finishWithResultOK();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                CrashReportDelegate.reportException(throwable);
                                LoginTracker.trackLoginFailure(loginFrom, "phone-SMS", throwable.getMessage());
                            }
                        });
            }
        }
    }

    @Override
    public void selectGenderReport(int gender) {
        if (gender == 1) {
            EventTracker.trackDownload();
        } else if (gender == 2) {
            EventTracker.trackSearch();
        } else {
            EventTracker.trackPlayStart();
        }
    }
}
