/*
 * Runs the login screen, which shows either up to three saved accounts for quick login or a set of
 * login buttons (Facebook, Google, phone, WhatsApp) ordered by remote config. Intent extras
 * written by the static open methods are read in checkIntent before the layout exists, and they
 * decide whether the screen closes at once, opens the phone flow or hides the saved accounts.
 * Third-party results arrive through the AuthListener callbacks and go to LoginManager, and
 * saved-account taps go to LoginManager.fastLogin. Each successful path ends in finishWithResultOK
 * or, when gender or birth info is missing, in the profile edit screen. Positions 0 to 2 of
 * FastLoginManager's list map to member slots 1 to 3, and a static cache carries a post bean from
 * open to openForCloseWithResultOk until onDestroy clears it.
 */
package cn.galbelor.zuiyouLite.feature.account.login;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.ChatSessionManager;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.feature.account.password.LoginRegisterActivity;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.main.dialog.EmptyActivity;
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeDialogProgress;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.dialog.LoginBackPressDialog;
import cn.galbelor.zuiyouLite.widget.dialog.LoginProgressHub;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.solvevio.auth.SocialException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.account.UserAccount;

import account.api.AccountApi;

import app.main.core.event.LoginEvent;

import immersive.ImmersiveHelper;

import app.legal.TermsLinkHelper;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import app.account2.AccountDetail;
import app.account2.MemberList;

import app.platform.AppPlatform;

import rx.Subscriber;
import rx.Subscription;

import app.resource.StringResources;

import sg.selsavik.R;

import social.AuthListener;
import social.SocialManager;
import social.SocialPlatform;

import utils.ActivityHelper;
import utils.ActivityUtils;
import util.DensityUtils;
import app.collections.CollectionUtils;
import util.ToastUtils;

/**
 * 登录注册页
 */
public class LoginActivity extends BaseActivity implements AuthListener {
    /**
     * Log tag for the XlogLogger debug lines in the auth callbacks.
     */
    private static final String TAG = "LoginActivity";

    /**
     * Intent extra keys written by the open methods and read back by checkIntent, onCreate and
     * reportEnter; writer and reader must use the same constant.
     */
    private static final String BUNDLE_LOGIN_FROM = "bundle_login_from";
    private static final String BUNDLE_LOGIN_REQUEST_CODE = "bundle_login_request_code";
    private static final String BUNDLE_HIDE_FAST_LOGIN = "bundle_hide_fast_login";
    private static final String BUNDLE_OPEN_FOR_CLOSE = "bundle_open_for_close";
    private static final String BUNDLE_OPEN_FOR_PHONE_LOGIN = "bundle_open_for_phone_login";

    private static final String FROM_OF_LOGIN_TYPE = "login_type";

    /**
     * Request code for the phone screen opened from checkIntent, matched again in onActivityResult
     * to decide between finishing and tracking a phone cancel.
     */
    private static final int REQUEST_CODE_PHONE_LOGIN = 1;

    /**
     * Its measured height counts toward the reserved space in handleViewHeight.
     */
    @BindView(R.id.toolBar)
    CommonNavBar toolBar;

    /**
     * Measured height of the top area, compared with the free space to decide whether the logo
     * must shrink.
     */
    @BindView(R.id.ctl_top)
    LinearLayout llTop;
    /**
     * The four login buttons are removed from mLoginContainer and re-added in config order by
     * handleLoginButtonSequence; buttons absent from the config stay detached.
     */
    @BindView(R.id.login_by_facebook)
    View loginByFaceBook;

    @BindView(R.id.login_by_facebook_title)
    TextView loginByFacebookTitle;
    @BindView(R.id.login_by_google)
    View loginByGoogle;

    @BindView(R.id.login_by_google_title)
    TextView loginByGoogleTitle;

    @BindView(R.id.login_by_phone)
    View loginByPhone;
    @BindView(R.id.login_by_phone_title)
    TextView loginByPhoneTitle;

    @BindView(R.id.login_by_whatsapp)
    View loginByWhatsapp;
    @BindView(R.id.login_by_whatsapp_title)
    TextView loginByWhatsappTitle;

    //member1
    @BindView(R.id.member_container1)
    RelativeLayout mMemberContainer1;
    @BindView(R.id.avatar1)
    AvatarView mAvatar1;
    @BindView(R.id.nick1)
    AppCompatTextView mNick1;
    /**
     * Shared title that the first slot makes invisible and the second or third slot makes visible
     * again, so it shows only when two or more accounts are saved.
     */
    @BindView(R.id.logedIn)
    AppCompatTextView mLogedInTitle;
    /**
     * Shown by a long press; while it is visible, a tap on its container only hides it instead of
     * logging in.
     */
    @BindView(R.id.delete1)
    AppCompatImageView mDelete1;

    //member2
    @BindView(R.id.member_container2)
    RelativeLayout mMemberContainer2;
    @BindView(R.id.avatar2)
    AvatarView mAvatar2;
    @BindView(R.id.nick2)
    AppCompatTextView mNick2;
    @BindView(R.id.delete2)
    AppCompatImageView mDelete2;

    //member3
    @BindView(R.id.member_container3)
    RelativeLayout mMemberContainer3;
    @BindView(R.id.avatar3)
    AvatarView mAvatar3;
    @BindView(R.id.nick3)
    AppCompatTextView mNick3;
    @BindView(R.id.delete3)
    AppCompatImageView mDelete3;

    //进度条
    @BindView(R.id.progress)
    LikeDialogProgress progress;

    //登录容器和快速登陆容器
    @BindView(R.id.login_container)
    LinearLayout mLoginContainer;

    /**
     * After updateContainersByUserInfosChanged or hideProgress exactly one of this and
     * mLoginContainer is visible; showProgress hides both.
     */
    @BindView(R.id.fast_login_container)
    LinearLayout mFastLoginContainer;
    /**
     * Tapping it fetches the device's account list through getMembersByDid.
     */
    @BindView(R.id.tv_get_account)
    TextView tvGetAccount;
    /**
     * Receives the terms links in onCreate.
     */
    @BindView(R.id.confirm_licence)
    AppCompatTextView mLicence;
    /**
     * Measured once in handleViewHeight to decide whether the logo must shrink.
     */
    @BindView(R.id.parent)
    LinearLayout parentView;
    /**
     * Image and size are set by resetLoginLogoState and handleViewHeight.
     */
    @BindView(R.id.img_logo)
    AppCompatImageView mLogo;
    @BindView(R.id.txt_login_tips)
    AppCompatTextView mLoginTip;
    /**
     * Source tag for the screen. onCreate replaces it with the intent extra when that is
     * non-empty, and it is passed to every tracking call and to the phone and profile screens.
     */
    private String loginFrom = "other";

    //记录上次快速登录的时间
    private long lastFastLoginTime = 0;

    /**
     * Read from the intent in checkIntent; updateContainersByUserInfosChanged clears it after
     * showing the login buttons, so a later refresh can show saved accounts again.
     */
    private boolean hideFastLogin; //是否隐藏一键登录

    /**
     * Holds the current account-list request so a new tap cancels the old one and onDestroy can
     * unsubscribe.
     */
    private Subscription subscription;

    /**
     * Static so openForCloseWithResultOk, a static method with no instance, can reattach the bean
     * that the data-bean open overload received; onDestroy sets it back to null.
     */
    private static PostDataBean postDataBeanCache;

    /**
     * Runs before super.onCreate and again from onNewIntent. It touches no views, so it is safe
     * before the layout exists, and it uses whatever loginFrom holds at that moment.
     */
    private void checkIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean closeForOperate = intent.getBooleanExtra(BUNDLE_OPEN_FOR_CLOSE, false);
            if (closeForOperate) {
                // finish only marks the activity as finishing, so the phone check and the
                // hideFastLogin read below still run.
                finishWithResultOK();
            }
            boolean openForPhoneLogin = intent.getBooleanExtra(BUNDLE_OPEN_FOR_PHONE_LOGIN, false);
            if (openForPhoneLogin) {
                // Starts the phone flow for a result, so onActivityResult can close this screen
                // when the phone login succeeds.
                LoginRegisterActivity.Launcher.openForResult(this, REQUEST_CODE_PHONE_LOGIN, loginFrom);
            }
            // Defaults to false, so saved accounts show unless a caller asks otherwise.
            hideFastLogin = intent.getBooleanExtra(BUNDLE_HIDE_FAST_LOGIN, false);
        }
    }


    /**
     * @param context           activity上下文
     * @param hideFastLogin     是否隐藏一键登录按钮
     * @param openForPhoneLogin 是否打开输入手机号界面
     * @param loginFrom         跳转来源
     * @param requestCode       是否要接收登录成功的结果
     */
    public static void open(Context context, boolean hideFastLogin, boolean openForPhoneLogin, String loginFrom, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(BUNDLE_HIDE_FAST_LOGIN, hideFastLogin);
        intent.putExtra(BUNDLE_OPEN_FOR_PHONE_LOGIN, openForPhoneLogin);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        intent.putExtra(BUNDLE_LOGIN_REQUEST_CODE, requestCode);
        // A positive code starts for a result from the Activity resolved from context, and nothing
        // starts if none resolves; zero or a negative code uses a plain startActivity.
        if (requestCode > 0) {
            Activity activity = ActivityUtils.getActivity(context);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same launch as the overload above, but a non-null bean is also put in the intent and kept in
     * the static cache.
     */
    public static void open(Context context, boolean hideFastLogin, boolean openForPhoneLogin, String loginFrom, int requestCode, PostDataBean dataBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(BUNDLE_HIDE_FAST_LOGIN, hideFastLogin);
        intent.putExtra(BUNDLE_OPEN_FOR_PHONE_LOGIN, openForPhoneLogin);
        intent.putExtra(BUNDLE_LOGIN_FROM, loginFrom);
        intent.putExtra(BUNDLE_LOGIN_REQUEST_CODE, requestCode);
        if (dataBean != null) {
            intent.putExtra("postDataBean", dataBean);
            postDataBeanCache = dataBean;
        }

        if (requestCode > 0) {
            Activity activity = ActivityUtils.getActivity(context);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 打开登录界面，通知上一界面登录成功
     */
    public static void openForCloseWithResultOk(Context context, String loginForm) {
        // The like_window source posts a LoginEvent on the default EventBus and opens
        // EmptyActivity instead of this screen.
        if ("like_window".equals(loginForm)) {

            LoginEvent event = new LoginEvent();
            EventBus.getDefault().post(event);
            EmptyActivity.open(context, loginForm);

        } else {
            // Any other source relaunches this activity with the close flag, which makes
            // checkIntent finish it with RESULT_OK, and attaches the cached bean if one is still
            // held.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(BUNDLE_OPEN_FOR_CLOSE, true);
            if (postDataBeanCache != null) {
                intent.putExtra("postDataBean", postDataBeanCache);
            }
            context.startActivity(intent);
            ErrorLogger.logError("openForCloseWithResultOk", "LoginActivity-BUNDLE_OPEN_FOR_CLOSE");
        }

    }

    /**
     * Launches that carry the close flag only pass through to finish, so they are not tracked as
     * sign-up entries.
     */
    private void reportEnter() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean closeForOperate = intent.getBooleanExtra(BUNDLE_OPEN_FOR_CLOSE, false);
            if (closeForOperate) {
                return;
            }
            LoginTracker.trackSignupEnter(loginFrom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The nested assignment stores the extra first and then swaps null or empty for
            // "other"; for example, a missing extra gives null, which becomes "other". This must
            // run before checkIntent, which hands loginFrom to the phone screen.
            this.loginFrom = TextUtils.isEmpty((this.loginFrom = getIntent().getStringExtra(BUNDLE_LOGIN_FROM))) ? "other" : this.loginFrom;
        }
        checkIntent();
        super.onCreate(savedInstanceState);
        // Runs after loginFrom is resolved, so the entry is tracked under the right source.
        reportEnter();
        setContentView(R.layout.activity_login);
        ImmersiveHelper.apply(this);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TermsLinkHelper.applyLicenseLinks(this, mLicence);
        // Everything below reads or changes layout views, so it must follow setContentView.
        // updateContainersByUserInfosChanged also relies on the hideFastLogin value set by
        // checkIntent.
        resetLoginLogoState();
        updateContainersByUserInfosChanged();
        handleViewHeight();
        handleLoginButtonSequence();
    }

    private void handleViewHeight() {
        // The listener removes itself on its first call, so the logo is resized at most once,
        // after the first layout pass has given real measurements.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //空间不足时缩小logo，避免内容被遮挡
                int toolbar = 310;
                // Reserves 310dp plus the toolbar height for the lower part. For example, if dp2px
                // gives 930 and the toolbar is 168px, bottomActionHeight is 1098; with a parent of
                // 1800 and a top of 800, 1800 <= 1898 holds, so the logo becomes 1800 - 1098 - 60
                // = 642px square for a 60px tip.
                int toolBarHeight = DensityUtils.dp2px(toolbar);
                int parentHeight = parentView.getMeasuredHeight();
                int bottomActionHeight = toolBarHeight + toolBar.getMeasuredHeight();
                int topHeight = llTop.getMeasuredHeight();

                if (parentHeight <= (topHeight + bottomActionHeight)) {
                    int bottomTipHeight = mLoginTip.getMeasuredHeight();
                    int offset = parentHeight - bottomActionHeight - bottomTipHeight;

                    // Copies the current params, then sets width and height to the same offset so
                    // the logo stays square.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mLogo.getLayoutParams());
                    layoutParams.width = offset;
                    layoutParams.height = offset;
                    mLogo.setLayoutParams(layoutParams);
                }
            }
        });

    }

    private void resetLoginLogoState() {
        // Chooses the logo and hint by source. Sources not listed keep the layout defaults, and
        // the two download-privilege sources share one state.
        switch (loginFrom) {
            // 关注
            case "followuser":
                setLogoState(R.drawable.ic_login_default, R.string.login_hint_from_focus_button);
                break;
            //发帖评论和发帖
            case "comment":
                setLogoState(R.drawable.ic_login_toppic_post_comment, R.string.login_hint_from_comment);
                break;
            case "createpost":
                setLogoState(R.drawable.ic_login_toppic_post_comment, R.string.login_hint_from_post);
                break;

            //我的tab
            case "metab_others":
                setLogoState(R.drawable.ic_login_me_tab, R.string.login_hint_from_me_tab_post_or_like);
                break;

            //点图片收藏
            case "guest_collect_image":
                setLogoState(R.drawable.ic_login_default, R.string.login_hint_from_collect_image);
                break;
            //通知来的私信
            case "userchat":
                setLogoState(R.drawable.ic_login_toppic_chat, R.string.login_hint_from_notify);
                break;
            //通知来的官方角色
            case "cocochat":
                setLogoState(R.drawable.ic_login_toppic_notification, R.string.login_hint_from_official_notify);
                break;

            //来源于缩招下载水印弹窗
            case "guest_download_privilege_chat":
            case "guest_download_privilege_pop":
                setLogoState(R.drawable.ic_login_download_watermark, R.string.long_hit_from_download_privilege);
                break;
            case "metab_direct":
                setLogoState(R.drawable.ic_login_me_tab, R.string.login_hint_from_default);
                break;

            case "metab_history":
                setLogoState(R.drawable.ic_login_default, R.string.login_hint_from_history);
                break;

            case "notify_others":
                setLogoState(R.drawable.ic_login_toppic_notification, R.string.login_hint_from_notify);
                break;
        }
    }

    private void setLogoState(@DrawableRes int logoSrc, @StringRes int hintText) {
        mLogo.setImageResource(logoSrc);
        mLoginTip.setText(hintText);
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        // Hides both containers so no login button can be tapped while the account list loads.
        mLoginContainer.setVisibility(View.GONE);
        mFastLoginContainer.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.show();
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress(boolean isQueryAccountSuccess) {
        progress.hide();
        progress.setVisibility(View.GONE);
        // 查询账号成功则显示快速登陆容器，否则显示登陆容器
        if (isQueryAccountSuccess) {
            mLoginContainer.setVisibility(View.GONE);
            mFastLoginContainer.setVisibility(View.VISIBLE);
        } else {
            mLoginContainer.setVisibility(View.VISIBLE);
            mFastLoginContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The confirm action is empty, so it only closes the dialog and the user stays on this
        // screen. The cancel action leaves through super.onBackPressed and tracks the cancel as
        // "leave".
        new LoginBackPressDialog
                .LoginBackPressBuilder(LoginActivity.this, null, StringResources.getString2(R.string.login_onbackpressed_text))
                .setConfirm(StringResources.getString2(R.string.login_onbackpressed_confirm_text), v -> {
                })
                .setCancel(StringResources.getString2(R.string.login_onbackpressed_cancle_text), v -> {
                    LoginActivity.super.onBackPressed();
                    LoginTracker.trackLoginCancel(loginFrom, "leave");
                })
                .show();
    }

    @OnClick({R.id.change_login, R.id.login_by_facebook, R.id.login_by_google, R.id.login_by_phone, R.id.member_container1, R.id.member_container2, R.id.member_container3, R.id.delete1, R.id.delete2, R.id.delete3, R.id.tv_get_account, R.id.login_by_whatsapp})
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the login buttons even when saved accounts exist.
            case R.id.change_login: //切换成登录注册容器
                mLoginContainer.setVisibility(View.VISIBLE);
                mFastLoginContainer.setVisibility(View.GONE);
                break;
            case R.id.login_by_facebook:
                LoginTracker.trackSignupClick(loginFrom, "facebook");
                startSocialLogin("facebook");
                break;
            case R.id.login_by_google: {

                // Signs out of any cached Google and Firebase session before a new Google login. A
                // failure there is only printed, so the login still goes ahead.
                try {
                    GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(BaseApplication.getAppContext().getString(R.string.google_server_client_id)).requestId().requestProfile().requestEmail().build()).signOut();
                    FirebaseAuth.getInstance().signOut();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                LoginTracker.trackSignupClick(loginFrom, "google");

                // Google is checked for availability as well; startSocialLogin only checks that
                // the platform exists.
                SocialPlatform platform = SocialManager.getInstance().getPlatform("google");
                if (platform != null) {
                    if (platform.isAvailable(LoginActivity.this)) {
                        startSocialLogin("google");
                    } else {
                        ToastUtils.show(getString(R.string.donotsupportplatform));
                    }
                } else {
                    ToastUtils.show(getString(R.string.donotsupportplatform));
                }
                break;
            }
            case R.id.login_by_phone: //跳转到手机登录界面
                LoginTracker.trackSignupClick(loginFrom, "phone");
                LoginRegisterActivity.Launcher.open(this, loginFrom);
                break;
            case R.id.login_by_whatsapp:
                LoginTracker.trackSignupClick(loginFrom, "whatsapp");

                startSocialLogin("whatsapp");
                break;
            // Slot n reads list index n-1. A slot is visible only when
            // updateContainersByUserInfosChanged found that index, so the get stays in range while
            // the list is unchanged.
            case R.id.member_container1:
                if (mDelete1.getVisibility() == View.VISIBLE) {
                    mDelete1.setVisibility(View.GONE);
                } else {
                    fastLoginByFastInfo(FastLoginManager.INSTANCE.getInfos().get(0));
                }
                break;

            case R.id.member_container2:
                if (mDelete2.getVisibility() == View.VISIBLE) {
                    mDelete2.setVisibility(View.GONE);
                } else {
                    fastLoginByFastInfo(FastLoginManager.INSTANCE.getInfos().get(1));
                }
                break;

            case R.id.member_container3:
                if (mDelete3.getVisibility() == View.VISIBLE) {
                    mDelete3.setVisibility(View.GONE);
                } else {
                    fastLoginByFastInfo(FastLoginManager.INSTANCE.getInfos().get(2));
                }
                break;

            case R.id.delete1:
                // Removes by position and then redraws every slot from the new list.
                FastLoginManager.INSTANCE.removeInfo(0);
                updateContainersByUserInfosChanged();
                break;
            case R.id.delete2:
                FastLoginManager.INSTANCE.removeInfo(1);
                updateContainersByUserInfosChanged();
                break;
            case R.id.delete3:
                FastLoginManager.INSTANCE.removeInfo(2);
                updateContainersByUserInfosChanged();
                break;

            case R.id.tv_get_account:
                getMembersByDid();
                break;

            default:
                break;
        }
    }


    /**
     * 拉取账号列表
     */
    private void getMembersByDid() {
        // Cancels any request still running, so only the latest response updates the screen.
        showProgress();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = AccountApi.fetchMembersByDid().subscribe(new Subscriber<MemberList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress(false);
                ToastUtils.show(StringResources.getString2(R.string.get_account_failuler));
            }

            @Override
            public void onNext(MemberList memberList) {
                // A null or empty list counts as a failure: the login buttons come back and a
                // toast explains why.
                if (memberList == null || CollectionUtils.isEmpty(memberList.list)) {
                    hideProgress(false);
                    ToastUtils.show(StringResources.getString2(R.string.get_account_empty));

                } else {
                    // Order matters here. The refresh may pick the login container when
                    // hideFastLogin is set, and hideProgress(true) then forces the saved-accounts
                    // container, so fetched accounts always show.
                    toAddMembersToCache(memberList.list);
                    updateContainersByUserInfosChanged();
                    hideProgress(true);
                }
            }
        });
    }

    private void toAddMembersToCache(List<MemberList.MemberItem> memberList) {
        // Saves at most the first three items, from the last of them back to index 0. For example,
        // five items save indexes 2, 1 and 0, in that order, so index 0 is saved last.
        for (int i = Math.min(memberList.size(), 3) - 1; i >= 0; i--) {
            FastLoginManager.INSTANCE.saveInfo(memberList.get(i));
        }
    }

    /**
     * 刷新快速登陆容器和登陆容器
     */
    private void updateContainersByUserInfosChanged() {
        List<UserAccount> infos = FastLoginManager.INSTANCE.getInfos();
        // Saved accounts show only when the list is non-empty and the caller did not ask to hide
        // them. For example, with two accounts and hideFastLogin true, the buttons show and the
        // flag is cleared, so the next refresh shows the accounts.
        if (infos.size() > 0 && !hideFastLogin) {
            mLoginContainer.setVisibility(View.GONE);
            mFastLoginContainer.setVisibility(View.VISIBLE);
        } else {
            mLoginContainer.setVisibility(View.VISIBLE);
            mFastLoginContainer.setVisibility(View.GONE);
            hideFastLogin = false; //屏蔽标志位置空
        }
        // Missing positions give null, which hides that slot; each filled slot also has its delete
        // icon reset to hidden.
        UserAccount first = infos.size() > 0 ? infos.get(0) : null;
        UserAccount second = infos.size() > 1 ? infos.get(1) : null;
        UserAccount third = infos.size() > 2 ? infos.get(2) : null;

        if (first == null) {
            mMemberContainer1.setVisibility(View.GONE);
        } else {
            mMemberContainer1.setVisibility(View.VISIBLE);
            mLogedInTitle.setVisibility(View.INVISIBLE);
            mDelete1.setVisibility(View.GONE);
            mAvatar1.setAvatar(first);
            mNick1.setText(first.name);
        }

        if (second == null) {
            mMemberContainer2.setVisibility(View.GONE);
        } else {
            mMemberContainer2.setVisibility(View.VISIBLE);
            mLogedInTitle.setVisibility(View.VISIBLE);
            mDelete2.setVisibility(View.GONE);
            mAvatar2.setAvatar(second);
            mNick2.setText(second.name);
        }

        if (third == null) {
            mMemberContainer3.setVisibility(View.GONE);
        } else {
            mMemberContainer3.setVisibility(View.VISIBLE);
            mLogedInTitle.setVisibility(View.VISIBLE);
            mDelete3.setVisibility(View.GONE);
            mAvatar3.setAvatar(third);
            mNick3.setText(third.name);
        }
    }


    //第三方登录回调 并请求个人信息
    @Override
    public void onSuccess(final String platform, JSONObject json) {
        XlogLogger.logDebug(TAG, platform + " success");

        if ("whatsapp".equals(platform)) {
            LoginProgressHub.dismissHub(this);
            // If gender or birth info is present the screen closes with RESULT_OK; otherwise the
            // profile edit screen opens and this screen stays open.
            if (Account.INSTANCE.isFilledGenderOrBirthInfo()) {
                updateContainersByUserInfosChanged();
                finishWithResultOK();
            } else {
                LoginUpdateGenderEditActivity.open(this, loginFrom, "whatsapp");
            }
            LoginTracker.trackLoginSuccess(loginFrom, "whatsapp");
            return;
        }

        LoginManager.INSTANCE.loginByThirdPart(platform, json, new LoginManager.LoginCallback() {
            @Override
            public void onLogin(LoginResult result) {
                // The normalized name goes both to tracking and to the profile edit screen.
                String p = AppPlatform.normalizePlatform(platform);
                LoginTracker.trackLoginSuccess(loginFrom, AppPlatform.normalizePlatform(platform));

                LoginProgressHub.dismissHub(LoginActivity.this);
                // 完善性别 生日
                if (Account.INSTANCE.isFilledGenderOrBirthInfo()) {
                    updateContainersByUserInfosChanged();
                    finishWithResultOK();
                } else {
                    LoginUpdateGenderEditActivity.open(LoginActivity.this, loginFrom, p);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Reports the error and closes the progress hub without a toast, so the login
                // buttons stay usable for a retry.
                CrashReportDelegate.reportException(throwable);
                LoginProgressHub.dismissHub(LoginActivity.this);
                LoginTracker.trackLoginFailure(loginFrom, AppPlatform.normalizePlatform(platform), throwable.getMessage());
            }
        });

    }

    //第三方登录失败回调
    @Override
    public void onError(String platform, SocialException e) {
        // Closes the hub opened by startSocialLogin, reports the exception and tracks the failure,
        // with no message to the user.
        XlogLogger.logDebug(TAG, platform + " error:" + e.getMessage());

        LoginProgressHub.dismissHub(this);
        CrashReportDelegate.reportException(e);

        LoginTracker.trackLoginFailure(this.loginFrom, AppPlatform.normalizePlatform(platform), e.getMessage());
    }

    //第三方登录取消回调
    @Override
    public void onCancel(String s) {
        XlogLogger.logDebug(TAG, s + " cancel");

        // Unlike onError, a cancel also shows a toast.
        LoginProgressHub.dismissHub(this);
        ToastUtils.show(getString(R.string.cancel_login));

        LoginTracker.trackLoginCancel(loginFrom, AppPlatform.normalizePlatform(s));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes checkIntent read the new extras; loginFrom is not read again here.
        setIntent(intent);
        checkIntent();
    }

    /**
     * 第三方登录
     *
     * @param platform 平台名，如 facebook、google、whatsapp
     */
    private void startSocialLogin(String platform) {
        // An unknown platform gives a toast and no hub. Otherwise the hub shows before login
        // starts, and this activity is the listener whose callbacks dismiss it.
        SocialPlatform socialPlatform = SocialManager.getInstance().getPlatform(platform);
        if (socialPlatform != null) {
            LoginProgressHub.showDefault(this);
            socialPlatform.login(LoginActivity.this, LoginActivity.this);
        } else {
            ToastUtils.show(getString(R.string.donotsupportplatform));
        }
    }

    /**
     * Returning true consumes the long press, so the same touch does not also fire onClick and
     * start a fast login.
     */
    @OnLongClick({R.id.member_container1, R.id.member_container2, R.id.member_container3})
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.member_container1:
                mDelete1.setVisibility(View.VISIBLE);
                break;

            case R.id.member_container2:
                mDelete2.setVisibility(View.VISIBLE);
                break;

            case R.id.member_container3:
                mDelete3.setVisibility(View.VISIBLE);
                break;
        }
        return true;
    }


    /**
     * 快速登陆
     */
    private void fastLoginByFastInfo(final UserAccount info) {
        // lastFastLoginTime is set only in onError, so this blocks a retry for 1000 ms after a
        // failed fast login. For example, a failure at 5000 ignores a tap at 5600 (600 < 1000) but
        // accepts one at 6100.
        if (System.currentTimeMillis() - lastFastLoginTime < 1000) {
            return;
        }
        // A saved account that is not logged in is ignored without feedback.
        if (info != null && info.isLoggedIn()) {
            // Type 3 uses SdProgressHub and every other type uses LoginProgressHub. Both callbacks
            // repeat the same check so they close the hub that was opened.
            if (info.type != 3) {
                LoginProgressHub.showDefault(this);
            } else {
                SdProgressHub.showDefault(this);
            }
            LoginManager.INSTANCE.fastLogin(info, new LoginManager.FastLoginCallback() {
                @Override
                public void onFastLogin(AccountDetail detail) {
                    if (info.type != 3) {
                        LoginProgressHub.dismissHub(LoginActivity.this);
                    } else {
                        SdProgressHub.dismissHub(LoginActivity.this);
                    }
                    // The slots are refreshed only when member info exists, but the screen closes
                    // either way.
                    if (Account.INSTANCE.getMemberInfo() != null) {
                        updateContainersByUserInfosChanged();
                    }
                    finishWithResultOK();
                }

                @Override
                public void onError(Throwable throwable) {
                    lastFastLoginTime = System.currentTimeMillis();
                    CrashReportDelegate.reportException(throwable);
                    if (info.type != 3) {
                        LoginProgressHub.dismissHub(LoginActivity.this);
                    } else {
                        SdProgressHub.dismissHub(LoginActivity.this);
                    }
                }
            });
        }
    }


    @Override
    public void finishWithResultOK() {
        // The result is set before finish so the caller gets RESULT_OK. finish does not stop this
        // method, so the blocked-user load still runs afterwards.
        setResult(Activity.RESULT_OK);
        ActivityHelper.beforeFinish(this);
        finish();
        ChatSessionManager.getInstance().loadBlockedUsers();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the progress view, cancels the pending account request and clears the static
        // bean, so a later launch without a bean does not reuse this one.
        if (progress != null) progress.reset();

        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (postDataBeanCache != null) {
            postDataBeanCache = null;
        }
        // Resets the extra info kept by AccountActivityManager to an empty string when the screen
        // goes away.
        AccountActivityManager.setExtraInfo("");


    }

    @Override
    public void onStart() {
        // Adds nothing to the default behavior.
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone-login request finishes this screen with RESULT_OK when phone login returned
        // RESULT_OK, and otherwise records it as a phone cancel. Every other result only updates
        // the progress message.
        if (requestCode == REQUEST_CODE_PHONE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                finishWithResultOK();
            } else {
                LoginTracker.trackLoginCancel(loginFrom, "phone");
            }
        } else {
            //更新登录进度提示
            LoginProgressHub.updateMessage(this, getString(R.string.login_request_account_info));
        }
    }


    public void handleLoginButtonSequence() {
        // A null or empty config leaves the layout's own button order. Otherwise the four buttons
        // are detached and only the configured ones come back.
        if (!CollectionUtils.isEmpty(ConfigDataManager.getInstance().getLoginTypes())) {
            mLoginContainer.removeView(loginByFaceBook);
            mLoginContainer.removeView(loginByGoogle);
            mLoginContainer.removeView(loginByPhone);
            mLoginContainer.removeView(loginByWhatsapp);
            List<AppConfigJson.LoginType> types = new ArrayList<>(ConfigDataManager.getInstance().getLoginTypes());
            // Walks the config backwards and inserts each button at index 0, which restores config
            // order. For example, [google, phone, facebook] is reversed to [facebook, phone,
            // google] and ends up as google, phone, facebook. The button handled last, which is
            // the first config entry, gets a top margin of zero.
            Collections.reverse(types);
            for (int i = 0; i < types.size(); i++) {
                AppConfigJson.LoginType type = types.get(i);

                switch (type.type) {
                    case "facebook":
                        updateLoginView(loginByFaceBook, i == types.size() - 1);
                        mLoginContainer.addView(loginByFaceBook, 0);
                        // A non-empty display text from config replaces the button title;
                        // otherwise the layout text stays.
                        if (!TextUtils.isEmpty(type.display)) {
                            loginByFacebookTitle.setText(type.display);
                        }
                        break;

                    case "google":
                        updateLoginView(loginByGoogle, i == types.size() - 1);
                        mLoginContainer.addView(loginByGoogle, 0);
                        if (!TextUtils.isEmpty(type.display)) {
                            loginByGoogleTitle.setText(type.display);
                        }
                        break;

                    case "phone":
                        updateLoginView(loginByPhone, i == types.size() - 1);
                        mLoginContainer.addView(loginByPhone, 0);
                        if (!TextUtils.isEmpty(type.display)) {
                            loginByPhoneTitle.setText(type.display);
                        }
                        break;

                    case "whatsapp":
                        updateLoginView(loginByWhatsapp, i == types.size() - 1);
                        mLoginContainer.addView(loginByWhatsapp, 0);
                        if (!TextUtils.isEmpty(type.display)) {
                            loginByWhatsappTitle.setText(type.display);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void updateLoginView(View loginView, boolean isLast) {
        if (loginView == null) {
            return;
        }
        LinearLayout.LayoutParams mLayoutParam;
        // Reuses the view's LinearLayout params when it has them, or else builds 280dp by 50dp
        // ones, then sets a top margin of 0 for the top button and 15dp for the rest.
        if (loginView.getLayoutParams() != null && loginView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            mLayoutParam = (LinearLayout.LayoutParams) loginView.getLayoutParams();
        } else {
            mLayoutParam = new LinearLayout.LayoutParams(DensityUtils.dp2px(280), DensityUtils.dp2px(50));
        }
        if (isLast) {
            mLayoutParam.topMargin = 0;
        } else {
            mLayoutParam.topMargin = DensityUtils.dp2px(15);
        }
        loginView.setLayoutParams(mLayoutParam);
    }
}
