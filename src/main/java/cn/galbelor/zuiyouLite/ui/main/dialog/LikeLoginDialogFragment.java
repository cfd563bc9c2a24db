/*
 * Shows a bottom-sheet login dialog where a guest can pick a social or phone sign-in, reuse up to
 * three locally remembered accounts, or fetch accounts from the server. The static showLoginDialog
 * methods create an instance and add it through showDialog, and onCreateDialog builds the sheet,
 * binds the views and orders the buttons from config data. Each success path that dismisses shows
 * a toast, calls LikeLoginListener.onLoginSucceeded, sets loginSuccess and dismisses, so onDestroy
 * reports cancel only when no login happened. Dismiss and cancel both release LoginDialogHelper,
 * post a resume event and send analytics through toReport, which only sends for guests.
 */
package cn.galbelor.zuiyouLite.ui.main.dialog;


import livebus.LiveDataBus;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.FastLoginManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.solvevio.auth.SocialException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import analytics2.StatLogger;

import analytics.log.XlogLogger;

import app.account.UserAccount;
import app.account2.AccountDetail;
import app.account2.MemberList;
import app.messages.ResumeEvent;
import app.main.core.event.LoginEvent;
import app.legal.TermsLinkHelper;
import app.platform.AppPlatform;
import app.resource.StringResources;
import account.api.AccountApi;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import util.AccountUtils;
import util.DensityUtils;
import app.collections.CollectionUtils;
import util.ToastUtils;

import sg.selsavik.R;

import rx.Subscriber;
import rx.Subscription;

import social.AuthListener;
import social.SocialManager;
import social.SocialPlatform;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LikeLoginDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, AuthListener {

    @BindView(R.id.like_root_view)
    RelativeLayout likeRootView;
    @BindView(R.id.login_by_facebook)
    View loginByFaceBook;
    @BindView(R.id.login_by_phone)
    View loginByPhone;
    @BindView(R.id.login_by_google)
    View loginByGoogle;
    @BindView(R.id.login_by_whatsapp)
    View loginByWhatsapp;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.login_by_facebook_title)
    TextView loginByFacebookTitle;
    @BindView(R.id.login_by_phone_title)
    TextView loginByPhoneTitle;
    @BindView(R.id.login_by_google_title)
    TextView loginByGoogleTitle;
    @BindView(R.id.login_by_whatsapp_title)
    TextView loginByWhatsappTitle;
    @BindView(R.id.getAccount)
    TextView getAccount;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.progress)
    LikeDialogProgress progress;
    @BindView(R.id.progress_loading)
    LikeDialogProgress progressLoading;
    @BindView(R.id.member_container1)
    RelativeLayout mMemberContainer1;
    @BindView(R.id.member_container2)
    RelativeLayout mMemberContainer2;
    @BindView(R.id.member_container3)
    RelativeLayout mMemberContainer3;
    @BindView(R.id.avatar1)
    AvatarView mAvatar1;
    @BindView(R.id.avatar2)
    AvatarView mAvatar2;
    @BindView(R.id.avatar3)
    AvatarView mAvatar3;
    @BindView(R.id.nick_1)
    AppCompatTextView mNick1;
    @BindView(R.id.nick2)
    AppCompatTextView mNick2;
    @BindView(R.id.nick3)
    AppCompatTextView mNick3;
    @BindView(R.id.loged_in_title)
    AppCompatTextView mLogedInTitle;
    @BindView(R.id.delete1)
    AppCompatImageView mDelete1;
    @BindView(R.id.delete2)
    AppCompatImageView mDelete2;
    @BindView(R.id.delete3)
    AppCompatImageView mDelete3;
    @BindView(R.id.login_container)
    LinearLayout mLoginContainer;
    @BindView(R.id.fast_login_container)
    LinearLayout mFastLoginContainer;
    @BindView(R.id.licence)
    AppCompatTextView mLicence;

    /**
     * Set true by every success path and read in onDestroy to decide whether the listener gets
     * cancel(); showDialog resets it to false each time the dialog is shown.
     */
    private Boolean loginSuccess = false;
    /**
     * Set in onCancel(String) after the listener has been told, so onDestroy does not call
     * cancel() on it a second time.
     */
    private boolean cancelNotified;
    /**
     * Source label passed to every LoginTracker call and to the phone login screen.
     */
    private String loginFrom = "like_window";
    /**
     * Cached in onCreateDialog; onPause switches it to the exit-only animation and setAnimation
     * restores the full one after resume.
     */
    private Window window;
    /**
     * The pending member fetch from getMembersByDid; replaced on each request and unsubscribed in
     * onDestroy so late results do not touch destroyed views.
     */
    private Subscription subscription;
    /**
     * When true, the next updateContainersByUserInfosChanged shows the button list even if saved
     * accounts exist, then clears the flag so it applies only once.
     */
    private boolean hideFastLogin;
    /**
     * Set by loginSuccess() and consumed by onResume, which performs the deferred dismiss.
     */
    private boolean needDismiss;
    /**
     * Last offset from the bottom sheet's onSlide; a negative value means the sheet was dragged
     * below its peek height, which onCancel reports as a swipe close.
     */
    private float mSlideOffset;
    /**
     * Used both as the fragment tag when adding and as the log tag.
     */
    public static final String TAG = "FeedLikeLoginDialogFragment";
    /**
     * True only for an instance restored from saved state, because onSaveInstanceState always
     * writes true under BUNDLE_IS_RECREATE.
     */
    private boolean isRecreate;
    private static final String BUNDLE_IS_RECREATE = "bundle_is_recreate";
    private static final int MAX_HEIGHT = 356;
    /**
     * Source labels passed to toReport for exposure and close events.
     */
    private static final String SRC_OTHERS = "others";
    private static final String SRC_SWIPE = "swipe";
    private static final String SRC_GREY = "grey";
    private static final String SRC_CLOSE = "close";
    private static final String SRC_FEED = "feed";

    /**
     * Set only through show(fm, listener); the single-argument showLoginDialog leaves it null and
     * every callback is then skipped.
     */
    private LikeLoginListener likeLoginListener;
    /**
     * Main-looper handler for the delayed animation restore; all of its callbacks are removed in
     * onDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Restores the recreate flag and registers with EventBus so onFromFeedWindowLoginEvent
     * receives LoginEvent; the matching unregister is in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isRecreate = savedInstanceState.getBoolean(BUNDLE_IS_RECREATE, false);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Dispatches every bound click by view id; each signup button is tracked before the login
     * starts, so taps are counted even when the platform turns out to be unsupported.
     */
    @Override
    @OnClick({R.id.iv_close, R.id.delete1, R.id.member_container1, R.id.delete2, R.id.member_container2, R.id.delete3, R.id.member_container3, R.id.getAccount, R.id.login_by_phone, R.id.login_by_facebook, R.id.login_by_google, R.id.login_by_whatsapp, R.id.change_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.login_by_facebook:
                LoginTracker.trackSignupClick(loginFrom, "facebook");
                startSocialLogin("facebook");
                break;
            case R.id.login_by_phone:
                LoginTracker.trackSignupClick(loginFrom, "phone");
                // Phone login opens a separate screen and leaves this dialog open.
                EmptyActivity.open(getContext(), loginFrom);
                break;
            case R.id.login_by_google:
                // Signs out any cached Google and Firebase session first so the sign-in flow
                // starts without a prior account; failures here are only printed and the login
                // still goes ahead.
                try {
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(BaseApplication.getAppContext().getString(R.string.google_server_client_id))
                            .requestId()
                            .requestProfile()
                            .requestEmail()
                            .build();

                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
                    mGoogleSignInClient.signOut();

                    FirebaseAuth.getInstance().signOut();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                LoginTracker.trackSignupClick(loginFrom, "google");
                SocialPlatform socialPlatform = SocialManager.getInstance().getPlatform("google");
                // A missing platform, a missing context and an unavailable platform all produce
                // the same unsupported-platform toast.
                if (socialPlatform == null) {
                    ToastUtils.show(StringResources.getString(R.string.donotsupportplatform));
                } else if (getContext() == null || !socialPlatform.isAvailable(getContext())) {
                    ToastUtils.show(StringResources.getString(R.string.donotsupportplatform));
                } else {
                    startSocialLogin("google");
                }
                break;
            case R.id.login_by_whatsapp:
                LoginTracker.trackSignupClick(loginFrom, "whatsapp");
                startSocialLogin("whatsapp");
                break;
            case R.id.member_container1:
                // A tap while the delete icon is showing only leaves delete mode; otherwise it
                // logs in with the saved account at the same index (0 to 2), a slot that is
                // visible only when the list holds that many entries.
                if (mDelete1.getVisibility() == View.VISIBLE) {
                    mDelete1.setVisibility(View.GONE);
                } else {
                    UserAccount info = FastLoginManager.INSTANCE.getInfos().get(0);
                    fastLoginByFastInfo(info);
                }
                break;
            case R.id.member_container2:
                if (mDelete2.getVisibility() == View.VISIBLE) {
                    mDelete2.setVisibility(View.GONE);
                } else {
                    UserAccount info = FastLoginManager.INSTANCE.getInfos().get(1);
                    fastLoginByFastInfo(info);
                }
                break;
            case R.id.member_container3:
                if (mDelete3.getVisibility() == View.VISIBLE) {
                    mDelete3.setVisibility(View.GONE);
                } else {
                    UserAccount info = FastLoginManager.INSTANCE.getInfos().get(2);
                    fastLoginByFastInfo(info);
                }
                break;
            case R.id.delete1:
                // Removes the saved account at this index and redraws; if the list becomes empty,
                // the refresh switches to the button list.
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
            case R.id.getAccount:
                getMembersByDid();
                break;
            // Shows the full button list without touching saved accounts; a later refresh switches
            // back to the saved-account panel while accounts remain.
            case R.id.change_login:
                mLoginContainer.setVisibility(View.VISIBLE);
                mFastLoginContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A long press reveals the slot's delete icon; returning true consumes the event so the click
     * handler does not also log in.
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
            default:
                break;
        }
        return true;
    }

    /**
     * 展示DialogFragment
     */
    private void showDialog(FragmentManager fm) {
        if (this.isAdded() && getDialog() != null) {
            getDialog().show();
        } else if (!this.isAdded()) {
            // 通过反射重置 DialogFragment 的 mDismissed 和 mShownByMe 标志
            try {
                Field declaredField = DialogFragment.class.getDeclaredField("mDismissed");
                declaredField.setAccessible(true);
                declaredField.set(this, false);
            } catch (NoSuchFieldException noSuchFieldException) {
                noSuchFieldException.printStackTrace();
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            }
            try {
                Field declaredField = DialogFragment.class.getDeclaredField("mShownByMe");
                declaredField.setAccessible(true);
                declaredField.set(this, true);
            } catch (NoSuchFieldException noSuchFieldException) {
                noSuchFieldException.printStackTrace();
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, TAG);
            ft.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    toReport("exposure", getContext() instanceof MainActivity ? SRC_FEED : SRC_OTHERS);
                }
            });
            ft.commitAllowingStateLoss();
        }
        // Cleared so a success from an earlier showing does not stop onDestroy from reporting
        // cancel for this one.
        loginSuccess = false;
        toReport("exposure", getContext() instanceof MainActivity ? SRC_FEED : SRC_OTHERS);
    }

    /**
     * 展示Dialog
     */
    public void show(FragmentManager fm, LikeLoginListener likeLoginListener) {
        this.likeLoginListener = likeLoginListener;
        LoginDialogHelper.blocked = true;
        showDialog(fm);
    }

    /**
     * Tracks a "leave" cancel only while the account is still a guest.
     */
    private void reportLoginCancel() {
        if (!Account.INSTANCE.isGuest()) {
            return;
        }

        LoginTracker.trackLoginCancel(loginFrom, "leave");
    }

    /**
     * Runs for the close button, the success paths and recreation cleanup. It releases the helper
     * block, posts ResumeEvent(1) on the "event_resume" LiveData, tracks the cancel and reports a
     * close with source "close".
     */
    @Override
    public void dismiss() {
        super.dismiss();
        LoginDialogHelper.unblock();
        LiveDataBus.get().with("event_resume").setValue(new ResumeEvent(1));
        reportLoginCancel();
        toReport("close", SRC_CLOSE);
    }

    /**
     * Back press, tapping outside and swiping down arrive here rather than through the dismiss()
     * override, so the same cleanup is repeated. The source comes from mSlideOffset: a sheet
     * dragged down to -0.4 reports "swipe", while a tap on the dimmed area at offset 0 reports
     * "grey".
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        LoginDialogHelper.unblock();
        LiveDataBus.get().with("event_resume").setValue(new ResumeEvent(1));
        reportLoginCancel();
        if (mSlideOffset < 0) {
            toReport("close", SRC_SWIPE);
        } else {
            toReport("close", SRC_GREY);
        }
    }

    /**
     * Tells the listener cancel() unless a login succeeded or a social cancel already did so. It
     * unblocks again for destruction that skipped dismiss, unregisters from EventBus, drops
     * pending handler posts, resets both progress views and stops the member request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listener cancel fires only if no login path set loginSuccess and a cancelled social
        // login has not fired it already.
        if (likeLoginListener != null && !loginSuccess && !cancelNotified) {
            likeLoginListener.cancel();
        }
        LoginDialogHelper.unblock();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (progress != null) {
            progress.reset();
        }
        if (progressLoading != null) {
            progressLoading.reset();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Always writes true, so only a restored instance sees isRecreate set.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(BUNDLE_IS_RECREATE, true);
        super.onSaveInstanceState(outState);
    }


    /**
     * A restored instance has no listener, since the listener is not saved in the bundle;
     * loginSuccess() only sets needDismiss, and the dismiss happens in onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        //用户已经登录 且 页面被回收重建 直接执行登录成功逻辑；未登录但被重建则关闭
        if (!Account.INSTANCE.isGuest() && isRecreate) {
            loginSuccess();
        } else if (isRecreate) {
            dismiss();
        }
    }

    /**
     * 创建底部弹窗，并按配置数据中的登录按钮序列展示
     */
    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BottomSheetDialog dialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));
        View view = View.inflate(getContext(), R.layout.feed_like_bottom_sheet_dialog, null);
        dialog.setContentView(view);
        window = dialog.getWindow();
        if (window != null) {
            window.findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        }

        View bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //设置固定高度
            ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Same value as the peek height, so the collapsed state already shows the whole sheet.
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);

            //设置 peek 高度
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(getPeekHeight());
            //记录滑动偏移
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    mSlideOffset = slideOffset;
                }
            });
        }
        ButterKnife.bind(this, view);


        if (getContext() != null) {
            // Skipped when the fragment has no context, which leaves the license text unlinked.
            TermsLinkHelper.applyLicenseLinks(getContext(), mLicence);
        }

        updateContainersByUserInfosChanged();

        // Config text replaces the default message only when it is non-empty.
        if (tvContent != null && !AccountUtils.isEmpty(ConfigDataManager.getInstance().getLoginDialogText())) {
            tvContent.setText(ConfigDataManager.getInstance().getLoginDialogText());
        }
        handleLoginButtonSequence();
        return dialog;
    }


    /**
     * When config lists login types, the four buttons are detached and only the listed ones are
     * re-added. The list is reversed and each button is inserted at index 0, so the final order
     * matches config and any other children stay after them. Example: [google, phone, facebook]
     * reversed is [facebook, phone, google]; inserting each at 0 gives google, phone, facebook.
     * The last loop item, which is config's first, gets no top margin. Unknown types are skipped,
     * and with an empty list the layout's own order is kept.
     */
    public void handleLoginButtonSequence() {
        if (!CollectionUtils.isEmpty(ConfigDataManager.getInstance().getLoginTypes())) {
            mLoginContainer.removeView(loginByFaceBook);
            mLoginContainer.removeView(loginByGoogle);
            mLoginContainer.removeView(loginByPhone);
            mLoginContainer.removeView(loginByWhatsapp);

            List<AppConfigJson.LoginType> list = new ArrayList<>(ConfigDataManager.getInstance().getLoginTypes());
            Collections.reverse(list);

            for (int i = 0; i < list.size(); i++) {
                AppConfigJson.LoginType loginInfo = list.get(i);
                switch (loginInfo.type) {
                    case "facebook":
                        updateLoginView(loginByFaceBook, i == list.size() - 1);
                        mLoginContainer.addView(loginByFaceBook, 0);
                        // A non-empty display string from config replaces the button title.
                        if (!TextUtils.isEmpty(loginInfo.display)) {
                            loginByFacebookTitle.setText(loginInfo.display);
                        }
                        break;
                    case "phone":
                        updateLoginView(loginByPhone, i == list.size() - 1);
                        mLoginContainer.addView(loginByPhone, 0);
                        if (!TextUtils.isEmpty(loginInfo.display)) {
                            loginByPhoneTitle.setText(loginInfo.display);
                        }
                        break;
                    case "google":
                        updateLoginView(loginByGoogle, i == list.size() - 1);
                        mLoginContainer.addView(loginByGoogle, 0);
                        if (!TextUtils.isEmpty(loginInfo.display)) {
                            loginByGoogleTitle.setText(loginInfo.display);
                        }
                        break;
                    case "whatsapp":
                        updateLoginView(loginByWhatsapp, i == list.size() - 1);
                        mLoginContainer.addView(loginByWhatsapp, 0);
                        if (!TextUtils.isEmpty(loginInfo.display)) {
                            loginByWhatsappTitle.setText(loginInfo.display);
                        }
                        break;

                    default:
                        break;

                }
            }
        }
    }

    /**
     * Reuses the view's LinearLayout params when present, otherwise creates new 280x42 dp params;
     * only the top margin changes, 0 for the first button and 12 dp for the rest.
     */
    private void updateLoginView(View view, boolean isLast) {
        if (null == view) return;
        LinearLayout.LayoutParams lp;
        if (null != view.getLayoutParams() && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        } else {
            lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(280), DensityUtils.dp2px(42));
        }
        if (isLast) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = DensityUtils.dp2px(12);
        }
        view.setLayoutParams(lp);
    }

    /**
     * More than three configured login types need the taller sheet: four types give 406 dp, three
     * or fewer give 356 dp.
     */
    public int getPeekHeight() {
        return (ConfigDataManager.getInstance().getLoginTypes().size() > 3 ? DensityUtils.dp2px(406) : DensityUtils.dp2px(356));
    }

    /**
     * 启动第三方登录，根据第三方类型
     */
    private void startSocialLogin(String platform) {
        SocialPlatform socialPlatform = SocialManager.getInstance().getPlatform(platform);
        if (socialPlatform == null) {
            ToastUtils.show(StringResources.getString(R.string.donotsupportplatform));
        } else {
            progress.show();
            socialPlatform.login(getActivity(), this);
        }
    }

    /**
     * For "whatsapp", the platform result alone completes the login. Every other platform passes
     * its data to LoginManager.loginByThirdPart, and only that callback's success counts. On a
     * server error the dialog stays open for a retry and the listener is not told.
     */
    @Override
    public void onSuccess(String platform, JSONObject data) {
        XlogLogger.logDebug(TAG, platform + " success");
        if ("whatsapp".equals(platform)) {
            progress.hide();
            ///发送Wahtsapp登录埋点
            LoginTracker.trackLoginSuccess(loginFrom, "whatsapp");
            progress.hide();
            ToastUtils.show(StringResources.getString(R.string.login_success));
            if (likeLoginListener != null) {
                likeLoginListener.onLoginSucceeded();
            }
            loginSuccess = true;
            updateContainersByUserInfosChanged();
            dismiss();
        } else {
            LoginManager.INSTANCE.loginByThirdPart(platform, data, new LoginManager.LoginCallback() {
                @Override
                public void onLogin(LoginResult loginResult) {
                    // The normalized platform name is the label used by the login trackers.
                    String s = AppPlatform.normalizePlatform(platform);
                    LoginTracker.trackLoginSuccess(loginFrom, s);


                    progress.hide();
                    ToastUtils.show(StringResources.getString(R.string.login_success));
                    if (likeLoginListener != null) {
                        likeLoginListener.onLoginSucceeded();
                    }
                    loginSuccess = true;

                    updateContainersByUserInfosChanged();
                    dismiss();

                }

                @Override
                public void onError(Throwable e) {
                    CrashReportDelegate.reportException(e);
                    progress.hide();

                    String s = AppPlatform.normalizePlatform(platform);
                    LoginTracker.trackLoginFailure(loginFrom, s, e.getMessage());
                }
            });
        }

    }


    /**
     * The platform failed before any server call; the dialog stays open and the listener is not
     * notified.
     */
    @Override
    public void onError(String platform, SocialException e) {
        XlogLogger.logDebug(TAG, platform + " error:" + e.getMessage());
        progress.hide();
        CrashReportDelegate.reportException(e);

        String s = AppPlatform.normalizePlatform(platform);
        LoginTracker.trackLoginFailure(loginFrom, s, e.getMessage());
    }

    /**
     * The listener hears about the cancel right away and cancelNotified stops onDestroy from
     * repeating it; the dialog itself stays open.
     */
    @Override
    public void onCancel(String platform) {
        XlogLogger.logDebug(TAG, platform + " cancel");
        progress.hide();
        ToastUtils.show(StringResources.getString(R.string.cancel_login));
        if (likeLoginListener != null) {
            likeLoginListener.cancel();
            cancelNotified = true;
        }

        String s = AppPlatform.normalizePlatform(platform);
        LoginTracker.trackLoginCancel(loginFrom, s);
    }

    /**
     * Does nothing for a non-FragmentActivity context or an activity that is finishing or
     * destroyed. This path adds the fragment without a listener and without setting
     * LoginDialogHelper.blocked.
     */
    public static void showLoginDialog(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        LikeLoginDialogFragment fragment = newInstance();
        fragment.showDialog(supportFragmentManager);
    }

    /**
     * Same guards as above, but goes through show() so the listener is stored and the helper is
     * blocked.
     */
    public static void showLoginDialog(Context context, LikeLoginListener likeLoginListener) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        LikeLoginDialogFragment fragment = newInstance();
        fragment.show(supportFragmentManager, likeLoginListener);
    }

    /**
     * Chooses the panel: the saved-account panel when at least one account exists and
     * hideFastLogin is off, otherwise the button list. It then fills up to three slots and ignores
     * any extra entries. Filling a slot hides its delete icon, which leaves delete mode. With one
     * account the logged-in title is invisible; with two or three it is visible; with none it is
     * left as it was.
     */
    private void updateContainersByUserInfosChanged() {
        List<UserAccount> fastInfos = FastLoginManager.INSTANCE.getInfos();
        if (fastInfos.size() > 0 && !hideFastLogin) {
            //显示快速登录
            mLoginContainer.setVisibility(View.GONE);
            mFastLoginContainer.setVisibility(View.VISIBLE);
        } else {
            //显示登录按钮列表
            mLoginContainer.setVisibility(View.VISIBLE);
            mFastLoginContainer.setVisibility(View.GONE);
            hideFastLogin = false;
        }

        UserAccount info1 = fastInfos.size() > 0 ? fastInfos.get(0) : null;
        UserAccount info2 = fastInfos.size() > 1 ? fastInfos.get(1) : null;
        UserAccount info3 = fastInfos.size() > 2 ? fastInfos.get(2) : null;

        if (info1 == null) {
            mMemberContainer1.setVisibility(View.GONE);
        } else {
            mMemberContainer1.setVisibility(View.VISIBLE);
            mLogedInTitle.setVisibility(View.INVISIBLE);
            mDelete1.setVisibility(View.GONE);
            mAvatar1.setAvatar(info1);
            mNick1.setText(info1.name);
        }

        if (info2 == null) {
            mMemberContainer2.setVisibility(View.GONE);
        } else {
            mMemberContainer2.setVisibility(View.VISIBLE);
            mLogedInTitle.setVisibility(View.VISIBLE);
            mDelete2.setVisibility(View.GONE);
            mAvatar2.setAvatar(info2);
            mNick2.setText(info2.name);
        }

        if (info3 == null) {
            mMemberContainer3.setVisibility(View.GONE);
        } else {
            mMemberContainer3.setVisibility(View.VISIBLE);
            mLogedInTitle.setVisibility(View.VISIBLE);
            mDelete3.setVisibility(View.GONE);
            mAvatar3.setAvatar(info3);
            mNick3.setText(info3.name);
        }
    }

    /**
     * Creates a plain instance with no arguments bundle; all setup happens in show() or
     * showDialog().
     */
    public static LikeLoginDialogFragment newInstance() {
        LikeLoginDialogFragment likeLoginDialogFragment = new LikeLoginDialogFragment();
        return likeLoginDialogFragment;
    }

    /**
     * Delivered on the main thread for any LoginEvent posted between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFromFeedWindowLoginEvent(LoginEvent loginEvent) {
        loginSuccess();
    }

    /**
     * 登录成功，展示成功Toast，关闭Dialog等
     */
    private void loginSuccess() {
        needDismiss = true;
        ToastUtils.show(StringResources.getString(R.string.login_success));
        if (likeLoginListener != null) {
            likeLoginListener.onLoginSucceeded();
        }
        loginSuccess = true;
    }


    /**
     * 通过本地存储的账号信息快速登录
     */
    private void fastLoginByFastInfo(UserAccount info) {
        if (info != null && info.isLoggedIn()) {
            progress.show();
            LoginManager.INSTANCE.fastLogin(info, new LoginManager.FastLoginCallback() {
                @Override
                public void onFastLogin(AccountDetail memberInfo) {
                    progress.hide();
                    if (Account.INSTANCE.getMemberInfo() != null) {
                        updateContainersByUserInfosChanged();
                    }
                    ToastUtils.show(StringResources.getString(R.string.login_success));
                    if (likeLoginListener != null) {
                        likeLoginListener.onLoginSucceeded();
                    }
                    loginSuccess = true;
                    dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the dialog stays open with its panels unchanged.
                    CrashReportDelegate.reportException(e);
                    progress.hide();

                }
            });

        }
    }

    /**
     * 获取账号信息
     */
    private void getMembersByDid() {
        showProgress();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        subscription = AccountApi.fetchMembersByDid().subscribe(new Subscriber<MemberList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                hideProgress(false);
                ToastUtils.show(StringResources.getString(R.string.get_account_failuler));
            }

            @Override
            public void onNext(MemberList memberList) {
                if (memberList == null || CollectionUtils.isEmpty(memberList.list)) {
                    hideProgress(false);
                    ToastUtils.show(StringResources.getString(R.string.get_account_empty));
                } else {
                    //把获查到的账号信息存放到本地
                    toAddMembersToCache(memberList.list);
                    //更新UI
                    updateContainersByUserInfosChanged();
                    hideProgress(true);
                }
            }
        });

    }

    /**
     * Stops and hides the loading view, then picks the panel: true shows the saved accounts and
     * false shows the button list.
     */
    private void hideProgress(boolean hasAccount) {
        progressLoading.hide();
        progressLoading.setVisibility(View.GONE);
        if (hasAccount) {
            mLoginContainer.setVisibility(View.GONE);
            mFastLoginContainer.setVisibility(View.VISIBLE);

        } else {
            mLoginContainer.setVisibility(View.VISIBLE);
            mFastLoginContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载动画
     */
    private void showProgress() {
        mLoginContainer.setVisibility(View.GONE);
        mFastLoginContainer.setVisibility(View.GONE);
        progressLoading.setVisibility(View.VISIBLE);
        progressLoading.show();
    }

    /**
     * 把获查到的账号信息存放到本地
     */
    private void toAddMembersToCache(List<MemberList.MemberItem> list) {
        for (int i = Math.min(list.size(), 3) - 1; i >= 0; i--) {
            FastLoginManager.INSTANCE.saveInfo(list.get(i));
        }
    }

    /**
     * Restores the full enter and exit animation 100 ms after resume, undoing the exit-only style
     * set in onPause; it is posted on mHandler so onDestroy can cancel it.
     */
    private void setAnimation() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (window != null) {
                    window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
                }
            }
        }, 100);
    }

    /**
     * Switches to the exit-only animation before pausing; onResume schedules the restore through
     * setAnimation.
     */
    @Override
    public void onPause() {
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheetDialogAnimationOnlyExit);
        }
        super.onPause();
    }

    /**
     * Sends only for guests and only while attached, with page "like_window", the given source and
     * an empty parameter map.
     */
    private void toReport(String eventCode, String exposureSrc) {
        if (!Account.INSTANCE.isGuest()) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        StatLogger.statWithContext(getContext(), eventCode, "like_window", exposureSrc, map);
    }

    /**
     * Consumes a deferred success by dismissing; otherwise it posts ResumeEvent(2), while dismiss
     * and onCancel post ResumeEvent(1).
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needDismiss) {
            needDismiss = false;
            dismiss();
        } else {
            LiveDataBus.get().with("event_resume").setValue(new ResumeEvent(2));
        }

        setAnimation();
    }

    /**
     * onLoginSucceeded is called by each success path. cancel is called after a social cancel, or
     * from onDestroy when no success happened and no social cancel already reported it.
     */
    public interface LikeLoginListener {
        void onLoginSucceeded();

        void cancel();
    }
}
