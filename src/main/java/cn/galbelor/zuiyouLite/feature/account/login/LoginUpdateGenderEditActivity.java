/*
 * Shown after login so the user can complete their profile. It reuses the EditInfoActivity form
 * with the signature and save controls hidden, and it disables back and swipe-back so the user
 * stays on the screen. Its done button becomes usable once a gender and a birthday are chosen.
 * Pressing done sends the profile through AccountApi, copies the server's saved values into the
 * cached member, reports analytics, and closes through LoginActivity with an OK result. The login
 * source and method arrive as intent extras set by open.
 */
package cn.galbelor.zuiyouLite.feature.account.login;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import analytics.log.ErrorLogger;
import app.analytics2.EventTracker;
import androidx.annotation.Keep;
import app.json.JsonHelper;
import app.messages.ProfileEditedEvent;
import app.platform.AppPlatform;
import app.resource.StringResources;
import rx.schedulers.Schedulers;
import app.task.scheduler.AppScheduler;
import util.AccountUtils;
import util.ToastUtils;

import account.api.AccountApi;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.account.UpdateJson;
import cn.galbelor.zuiyouLite.ui.me.edit.EditInfoActivity;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.solvevio.network.ClientErrorException;

import sg.selsavik.R;

@Keep
public class LoginUpdateGenderEditActivity extends EditInfoActivity {

    public static final String BUNDLE_LOGIN_FROM = "bundle_login_from";
    public static final String BUNDLE_LOGIN_WAY = "bundle_login_way";
    /**
     * Defaults to "other" and is reset to it when the extra is missing or empty.
     */
    private String loginFrom = "other";
    private String loginWay;

    @BindView(R.id.done)
    protected AppCompatTextView doneButton;

    public static void open(Activity activity, String loginFrom, String loginWay) {
        Intent intent = new Intent(activity, LoginUpdateGenderEditActivity.class);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        intent.putExtra(BUNDLE_LOGIN_WAY, loginWay);
        activity.startActivity(intent);
    }

    @Override
    public void checkModifyEnable() {
        // enabled is true while the form is incomplete, so the button is clickable and selected
        // only when male or female is chosen and a birthday is set; e.g. female chosen with
        // mBirthdayTimestamp 0 leaves it disabled.
        boolean enabled = !((mMale.isSelected() || mFemale.isSelected()) && mBirthdayTimestamp != 0);
        doneButton.setClickable(!enabled);
        doneButton.setSelected(!enabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate, so loginFrom and loginWay are already set when
        // the parent's setup runs.
        if (getIntent() != null) {
            loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM);
            if (TextUtils.isEmpty(loginFrom)) {
                loginFrom = "other";
            }
            loginWay = getIntent().getStringExtra(BUNDLE_LOGIN_WAY);
        }
        super.onCreate(savedInstanceState);
        // Without an intent the screen closes right after the parent's setup.
        if (getIntent() == null) {
            finish();
            return;
        }

        // Hides navigation back and the signature and save controls, leaving the done button as
        // the only way to submit.
        mNavbar.setBackVisible(false);
        mSave.setVisibility(View.GONE);
        sign_title.setVisibility(View.GONE);
        mSign.setVisibility(View.GONE);
        sign_size.setVisibility(View.GONE);

        String name = Account.INSTANCE.getUserName();
        mNick.setText(name);

        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(v -> {
            LoginUpdateGenderEditActivity.this.updateUserInfo();
        });

    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Back is ignored and swipe-back is off, so the screen can be left only through a successful
     * submit.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void selectGenderReport(int gender) {

        // Reports one analytics event per gender value: 1, 2, or anything else.
        if (gender == 1) {
            //male
            EventTracker.trackDownload();
        } else if (gender == 2) {
            //female
            EventTracker.trackSearch();
        } else {
            EventTracker.trackPlayStart();
        }
    }

    public void updateUserInfo() {
        SdProgressHub.showDefault(this);
        String name = AccountUtils.toStringOrEmpty(mNick.getText());
        long avatarId = mAvatarId;
        // Gender encoding: 1 when male is selected, 2 when female is selected, 0 when neither is.
        int gender = mMale.isSelected() ? 1 : (mFemale.isSelected() ? 2 : 0);
        // The signature is always submitted empty.
        String sign = AccountUtils.toStringOrEmpty("");
        long birthday = mBirthdayTimestamp;
        long randomScene = mBgId;

        AccountApi
                .updateProfile(name, avatarId, gender, sign, birthday, randomScene, "edit_info")
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(
                        (UpdateJson bean) -> {
                            SdProgressHub.dismissHub(this);
                            // A null response is only logged; the progress hub is already
                            // dismissed and the screen stays open.
                            if (bean == null) {
                                ErrorLogger.error(getClass().getSimpleName(), "start doModify back data : is null");
                                return;

                            }
                            ErrorLogger.error(getClass().getSimpleName(), "start doModify back data : " + JsonHelper.toJsonString(bean));
                            //更新本地缓存的用户信息
                            MemberInfoBean member = bean.member;
                            // Copies the server's saved values, not the submitted ones, into the
                            // cached member, then posts an event carrying the member id.
                            mMe.nickName = member.nickName;
                            mMe.avatarId = member.avatarId;
                            mMe.birthTimestamp = member.birthTimestamp;
                            mMe.userSign = member.userSign;
                            mMe.gender = member.gender;
                            mMe.genderModifyEnable = member.genderModifyEnable;
                            mMe.birthModifyEnable = member.birthModifyEnable;
                            EventBus.getDefault().post(new ProfileEditedEvent(mMe.id));

                            ToastUtils.show(StringResources.getString2(R.string.successfully_edited));
                            selectGenderReport(mMe.gender);

                            // Login success is tracked here only when AppPlatform does not report
                            // loginWay as a supported platform; the failure branch applies the
                            // same rule.
                            if (!AppPlatform.isSupportedPlatform(loginWay)) {
                                LoginTracker.trackLoginSuccess(loginFrom, loginWay);
                            }

                            // Finishes this screen with OK, then opens LoginActivity so that it
                            // closes with an OK result for loginFrom.
                            finishWithResultOK();
                            LoginActivity.openForCloseWithResultOk(LoginUpdateGenderEditActivity.this, loginFrom);
                        },
                        (Throwable err) -> {
                            if (err instanceof ClientErrorException) {
                                ToastUtils.show(err.getMessage());
                                //显示昵称错误提示
                                ClientErrorException clientErrorException = (ClientErrorException) err;
                                // Other client error codes only show the toast.
                                if (clientErrorException.errCode() == -5) {
                                    mNickError.setText(String.valueOf(clientErrorException.errMessage()));
                                }

                            } else {
                                ToastUtils.show(StringResources.getString2(R.string.editinfoactivity_1007));
                            }
                            SdProgressHub.dismissHub(this);

                            if (!AppPlatform.isSupportedPlatform(loginWay)) {
                                LoginTracker.trackLoginFailure(loginFrom, loginWay, err.getMessage());
                            }
                        }
                );
    }

}
