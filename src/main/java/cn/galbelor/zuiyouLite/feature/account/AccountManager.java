/*
 * Keeps the app's current identity in the Account singleton in step with the server. It refreshes
 * a signed-in user's token, registers a guest device, logs out to a guest, and applies login
 * results. Each outcome is written into Account while holding a lock on Account.class, then
 * persisted with saveToPreference. A full login also notifies listeners and resets local
 * preferences. The network subscriptions made by refreshToken, guestRegister and accountLogout are
 * each handed to LoginManager.setUpdateLoginSubscription. refreshToken falls back to guest
 * registration when the account is a guest, has id 0, or the server answers with error code -2.
 */
package cn.galbelor.zuiyouLite.feature.account;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.account.UserAccount;
import app.account2.AccountDetail;
import app.account2.AccountInfo;
import app.analytics.DownloadDiagnostics;
import sg.selsavik.R;
import app.json.JsonHelper;
import app.net.operator.DeviceUtils;
import app.resource.StringResources;
import analytics.log.XlogLogger;
import analytics2.StatLogger;
import account.api.AccountApi;
import rx.android.schedulers.AndroidSchedulers;
import util.ToastUtils;
import rx.Observer;
import rx.Subscription;
import userdata.SettingJson;
import userdata.UserApiClient;
import logging.AppLogger;
import core.ModuleProviders;
import profile.GuestProfileApi;
import report.TokenFailureReporter;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.app.AppController;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager;
import cn.galbelor.zuiyouLite.json.account.GuestRegisterJson;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.ui.follow.search.manager.SearchHistoryManager;

import com.solvevio.network.ClientErrorException;

import java.util.HashMap;
import java.util.HashSet;
import rx.schedulers.Schedulers;

/**
 * An enum with a single constant, so INSTANCE is the only AccountManager and every caller shares
 * its listener set and handler.
 */
public enum AccountManager {
    INSTANCE;

    private static final String TAG = AccountManager.class.getSimpleName();
    /**
     * These tag strings are passed to StatLogger and guestRegister to record which entry point
     * started a registration or refresh.
     */
    public String TAG_FROM_REFRESH_FEED = "tag_refresh_feed";
    public String TAG_FROM_ERROR_2 = "tag_error_code_2";
    public String TAG_FROM_APP_INIT = "tag_app_init";
    public String TAG_FROM_APP_AUTH = "tag_app_auth";
    public String TAG_FROM_ERROR_401 = "tag_error_code_401";
    public String TAG_FROM_ERROR_11 = "tag_error_code_11";
    public String TAG_FROM_ERROR_WEB = "tag_error_code_web";
    public String TAG_FROM_ERROR_MANUAL = "tag_error_manual";

    /**
     * A HashSet, so adding the same listener twice keeps one entry. It is only touched inside the
     * synchronized methods of this instance.
     */
    private HashSet<LoginStateListener> mLoginStateChangedListeners = new HashSet<>();

    /**
     * Bound to the main looper, so the delayed refresh below runs on the main thread.
     */
    private Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Gives postDelayed a no-argument target that refreshes with the error-11 tag.
     */
    private void refreshTokenFromError11() {
        refreshToken(TAG_FROM_ERROR_11);
    }

    /**
     * Schedules one refresh 1000 ms later. Each call posts a separate run, and nothing here
     * removes earlier posts.
     */
    public void refreshTokenAfterOneSecond() {
        sHandler.postDelayed(this::refreshTokenFromError11, 1000);
    }

    /**
     * For a non-guest with a nonzero id, fetches a new token with fetchNonceAuth and copies the
     * reply into Account. Otherwise it registers a guest with the caller's tag and no callback.
     */
    public void refreshToken(String tag) {
        AppLogger.INSTANCE.log("refreshToken", "isGuest: " + Account.INSTANCE.isGuest() + " userId: " + Account.INSTANCE.getUserId());
        if (!Account.INSTANCE.isGuest() && Account.INSTANCE.getUserId() != 0) {
            // The stat is sent with TAG_FROM_APP_AUTH rather than the caller's tag.
            StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "register_guest", "exposure", TAG_FROM_APP_AUTH, new HashMap<>());
            AppLogger.INSTANCE.log("refreshToken", "call AccountNetProxy.refreshToken()");
            // No subscribeOn or observeOn is set here, unlike guestRegister, so this chain keeps
            // whatever threads AccountApi gives it.
            Subscription updateLoginSubscription = AccountApi.fetchNonceAuth()
                    .subscribe(new Observer<AccountInfo>() {

                        private void showLoginErrorToast() {
                            ToastUtils.show(StringResources.getString(R.string.accountimpl_1003));
                        }

                        // Both parameters go unused; it only posts the toast to the AppController
                        // handler so the toast is shown from that handler's thread.
                        private void postLoginErrorToast(boolean result, Throwable throwable) {
                            AppController.instance().mHandler.post(() -> {
                                showLoginErrorToast();
                            });
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The null check only chooses the log text; the branches below still
                            // run.
                            if (e != null) {
                                AppLogger.INSTANCE.log("refreshToken", "call AccountNetProxy.refreshToken() onError() " + e.getMessage());
                            } else {
                                AppLogger.INSTANCE.log("refreshToken", "call AccountNetProxy.refreshToken() onError() e is null!");
                            }

                            // Only a ClientErrorException with code -2 leads to re-registering as
                            // a guest. Any other error is logged and Account is left unchanged.
                            if (e instanceof ClientErrorException) {
                                ClientErrorException clientE = (ClientErrorException) e;
                                XlogLogger.logInfo(TAG, "refreshToken error:" + clientE.errMessage());
                                // 错误码 -2 时重新注册游客
                                if (clientE.errCode() == -2) {
                                    AppLogger.INSTANCE.log("refreshToken", "call AccountNetProxy.refreshToken() onError() e code is -2 call guestRegister(var)!");

                                    // The token-failure event is reported before the guest
                                    // registration starts.
                                    TokenFailureReporter.report(TokenFailureReporter.createEvent());
                                    // Registers as a guest under TAG_FROM_ERROR_2 and passes a
                                    // callback that posts the login-error toast.
                                    guestRegister(TAG_FROM_ERROR_2, (isSuccess, e1) -> postLoginErrorToast(isSuccess, e1));
                                }
                            }
                        }

                        @Override
                        public void onNext(AccountInfo account) {
                            // Only the first five characters of the token are written to the log.
                            AppLogger.INSTANCE.log("refreshToken", "call AccountNetProxy.refreshToken() onNext() " + account.memberInfo.id + " " + account.token.substring(0, 5));
                            // Syncing happens between the two log lines, so the second line shows
                            // Account after the update.
                            syncInfoWithAccount(account);
                            AppLogger.INSTANCE.log("refreshToken", "call AccountNetProxy.refreshToken() after sync in account " + Account.INSTANCE.getUserId() + " " + Account.INSTANCE.getToken().substring(0, 5));
                        }
                    });
            LoginManager.INSTANCE.setUpdateLoginSubscription(updateLoginSubscription);
        } else {
            AppLogger.INSTANCE.log("refreshToken", "call guestRegister(null)");
            guestRegister(tag, null);
        }
    }

    /**
     * Writes config, member info, token, game ids and activity flags under the Account.class lock,
     * so readers that take the same lock never see half an update. The guest flag is not touched
     * here.
     */
    private void syncInfoWithAccount(AccountInfo account) {
        synchronized (Account.class) {
            AppConfigHolder.getUserPrefs().updateConfig(true, account.config);
            Account.INSTANCE.setMemberInfo(account.memberInfo, false);
            Account.INSTANCE.setToken(account.token);
            Account.INSTANCE.setGameId(account.smid, account.gsmid);

            AccountActivityManager.updateActivityInfo(account.activityInfo);
            AccountActivityManager.setPrivilegeFlag(account.reviewExp);
        }
        // Persists after the lock is released, using the values just set.
        Account.INSTANCE.saveToPreference();
    }

    public synchronized void addOnUserLoginStateChangedListener(LoginStateListener l) {
        mLoginStateChangedListeners.add(l);
    }

    public synchronized void removeUserLoginStateChangedListener(LoginStateListener l) {
        mLoginStateChangedListeners.remove(l);
    }

    /**
     * Listeners receive true when the account is not a guest. Listeners must not add or remove
     * themselves inside the callback, because the set is being iterated. The push module is
     * registered only for non-guests, and then local preferences are reset.
     */
    public synchronized void notifyLoginStateChanged() {
        for (LoginStateListener l : mLoginStateChangedListeners) {
            l.onLoginStateChange(!Account.INSTANCE.isGuest());
        }
        if (!Account.INSTANCE.isGuest()) {
            ModuleProviders.INSTANCE.registerPushModule();
        }

        AppConfigHolder.getUserPrefs().onLoginStateChanged();

        // INSTANCE is this same object, so this is a plain call on self.
        AccountManager.INSTANCE.resetLocalConfig();
    }

    /**
     * Removing these keys makes later reads fall back to their defaults. For example, the log line
     * below reads key_auto_refresh_recommend with default true, so it prints true after the reset.
     * Search history is cleared too.
     */
    private void resetLocalConfig() {
        // reset local config
        AppStorage.getCommonPrefs().edit().remove("key_auto_refresh_recommend")
                .remove("pref_recommend_notification")
                .remove("pref_review_notificatioin")
                .remove("pref_chat_notification")
                .remove("pref_attention_reply")
                .remove("preference_follow_topic_tip_showed")
                .remove("preference_default_language_settled").apply();
        SearchHistoryManager.INSTANCE.clearHistory();
        XlogLogger.logDebug("RefreshCheckAuto", "reset all config autoRefresh is " + AppStorage.getCommonPrefs().getBoolean("key_auto_refresh_recommend", true));
    }

    /**
     * @param tag 用以区分不同入口。
     */
    public void guestRegister(String tag, ResultCallback callback) {
        // Registration runs on the io scheduler and results arrive on the main thread. A reply
        // flagged as an official user takes the full login path through doAfterLogin, which
        // notifies listeners. A guest reply is only saved, with no listener notification.
        AppLogger.INSTANCE.log("guestRegister", "start to call " + tag);
        StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "register_guest", "exposure", tag, new HashMap<>());
        Subscription updateLoginSubscription = AccountApi.registerGuest(DeviceUtils.getDeviceInfo(BaseApplication.getAppContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GuestRegisterJson>() {
                    @Override
                    public void onNext(GuestRegisterJson guestRegisterJson) {
                        AppLogger.INSTANCE.log("guestRegister", "guest Register success mid: " + guestRegisterJson.mid + " token:" + guestRegisterJson.token.substring(0, 5));
                        if (guestRegisterJson.isOfficialAccountUser()) { //此时返回的已经是官方用户了，则按照官方用户进行登录
                            AppLogger.INSTANCE.log("guestRegister", "guest Register isOfficialAccountUser then call doAfterLogin ");
                            doAfterLogin(guestRegisterJson.mid, guestRegisterJson.gameId, guestRegisterJson.guestGameId, guestRegisterJson.pw, guestRegisterJson.token, guestRegisterJson.memberInfo);
                        } else { //此时返回的依旧是游客，则按照正常流程进行游客注册
                            AppLogger.INSTANCE.log("guestRegister", "guest Register then call saveGuestInfo ");
                            saveGuestInfo(guestRegisterJson);
                        }
                        if (callback != null) {
                            // The callback runs after Account has been updated, so it sees the new
                            // identity.
                            callback.onResult(true, null);
                        }

                        // Runs last so that isGuest reflects the account just saved. After an
                        // official-user login, pending gender and age stay stored.
                        resetGuestGenderAge();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.INSTANCE.log("guestRegister", "guest Register failed " + e.getMessage());
                        if (callback != null) {
                            callback.onResult(false, e);
                        }
                    }
                });
        LoginManager.INSTANCE.setUpdateLoginSubscription(updateLoginSubscription);
    }

    /**
     * A stored value greater than 0 marks a pending choice, and 0 means nothing is pending. For
     * example, a gender value of 2 on a guest triggers uploadGender(2) and resets the preference
     * to 0, so it is sent once. Non-guests keep the value for a later guest session.
     */
    private void resetGuestGenderAge() {
        int setGender = AppStorage.getCommonPrefs().getInt("pref_user_gender_type", 0);
        if (Account.INSTANCE.isGuest() && setGender > 0) {
            GuestProfileApi.uploadGender(setGender);
            AppStorage.getCommonPrefs().edit().putInt("pref_user_gender_type", 0).apply();
        }
        int setAge = AppStorage.getCommonPrefs().getInt("pref_user_age_type", 0);
        if (Account.INSTANCE.isGuest() && setAge > 0) {
            GuestProfileApi.uploadAge(setAge);
            AppStorage.getCommonPrefs().edit().putInt("pref_user_age_type", 0).apply();
        }
    }

    public void accountLogout(ResultCallback callback) {
        AppLogger.INSTANCE.log("guestRegister", "start to call ");
        // The stat reuses the register_guest event and marks this as a manual switch with
        // TAG_FROM_ERROR_MANUAL.
        StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "register_guest", "exposure", TAG_FROM_ERROR_MANUAL, new HashMap<>());
        Subscription subscription1 = AccountApi.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GuestRegisterJson>() {
                    @Override
                    public void onNext(GuestRegisterJson guestRegisterJson) {
                        AppLogger.INSTANCE.log("accountLogout", "account Logout manual success mid: " + guestRegisterJson.mid + " token:" + guestRegisterJson.token.substring(0, 5));
                        // The logout reply carries guest credentials, which are stored as a guest
                        // account. Listeners are not notified here.
                        saveGuestInfo(guestRegisterJson);

                        if (callback != null) {
                            callback.onResult(true, null);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.INSTANCE.log("accountLogout", "account Logout manual failed " + e.getMessage());
                        if (callback != null) {
                            callback.onResult(false, e);
                        }
                    }
                });
        LoginManager.INSTANCE.setUpdateLoginSubscription(subscription1);
    }

    /**
     * Unlike dispatchLoginResult, this performs no checks on id, token or member info. Member info
     * comes from accountDetail, and the other fields come from userAccount.
     */
    public void dispatchFastLoginResult(final UserAccount userAccount, AccountDetail accountDetail) {
        final long id = userAccount.userId;
        final String pw = userAccount.pwd;
        final String token = userAccount.token;
        doAfterLogin(id, userAccount.smid, userAccount.gsmid, pw, token, accountDetail.memberInfo);
        AppLogger.INSTANCE.log("dispatchFastLoginResult", "mid: " + Account.INSTANCE.getUserId()
                + " token:" + token.substring(0,5));
    }

    public void dispatchLoginResult(LoginResult result) {
        final String token = result.token;
        // An empty or null token, a null member, or an id of 0 or less ends the call silently,
        // with no state change and no log. For example, memberInfo.id 0 returns at the id check.
        if (TextUtils.isEmpty(token)) {
            // 无效的TOKEN
            return;
        }
        final MemberInfoBean memberInfo = result.memberInfo;
        if (memberInfo == null) {
            // 无效对象
            return;
        }
        final long userId = memberInfo.id;
        if (userId <= 0) {
            // 无效的ID
            return;
        }
        final String pw = result.pw;
        doAfterLogin(userId, result.gameId, result.guestGameId, pw, token, memberInfo);
        AppLogger.INSTANCE.log("dispatchLoginResult", "mid: " + Account.INSTANCE.getUserId() + " token:" + token.substring(0,5));
    }

    /**
     * The order matters. Fields are set under the lock and persisted, then privileges are fetched,
     * then notifyLoginStateChanged removes the notification preferences, and only afterwards are
     * they refetched and written back below.
     */
    private void doAfterLogin(long id, String gameId, String guestGameId, String pw, String token, MemberInfoBean memberInfo) {
        synchronized (Account.class) {
            Account.INSTANCE.setUserId(id);
            Account.INSTANCE.setGameId(gameId, guestGameId);
            Account.INSTANCE.setPassword(pw);
            Account.INSTANCE.setGuestFlag(false);
            Account.INSTANCE.setMemberInfo(memberInfo, false);
            Account.INSTANCE.setToken(token);
        }
        Account.INSTANCE.saveToPreference();

        GuestPrivilegeManager.INSTANCE.loginThenGetPrivilege();
        AppLogger.INSTANCE.log("doAfterLogin", "mid: " + Account.INSTANCE.getUserId() + " token:" + token.substring(0,5));
        notifyLoginStateChanged();

        // 登录成功后，拉取一次push设置
        final UserApiClient mApi = new UserApiClient();
        // Fetch errors are ignored, so on failure the notification preferences stay removed and
        // their readers get defaults.
        mApi.fetchPushSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<SettingJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SettingJson setting) {
                        // A server value of 1 means enabled and any other value means disabled.
                        // These are the same keys resetLocalConfig removed.
                        AppStorage.getCommonPrefs().edit()
                                .putBoolean("pref_recommend_notification", setting.recommend == 1)
                                .putBoolean("pref_review_notificatioin", setting.review == 1)
                                .putBoolean("pref_chat_notification", setting.chat == 1)
                                .putBoolean("pref_attention_reply", setting.attentionReply == 1)
                                .apply();
                    }
                });
    }

    /**
     * A null reply is ignored. Any throwable during the guarded write is reported with the reply
     * as JSON instead of being thrown, and the checks below still run.
     */
    private void saveGuestInfo(GuestRegisterJson guestRegisterJson) {
        if (guestRegisterJson != null) {
            try {
                synchronized (Account.class) {
                    Account.INSTANCE.setUserId(guestRegisterJson.mid);
                    Account.INSTANCE.setGameId(guestRegisterJson.gameId, guestRegisterJson.guestGameId);
                    Account.INSTANCE.setPassword(guestRegisterJson.pw);
                    Account.INSTANCE.setGuestMember(guestRegisterJson);
                    Account.INSTANCE.setGuestFlag(true);
                    Account.INSTANCE.setToken(guestRegisterJson.token);
                }
                Account.INSTANCE.saveToPreference();
                // 保存Audit标记
                AccountActivityManager.setPrivilegeFlag(guestRegisterJson.reviewExp);
            } catch (Throwable e) {
                DownloadDiagnostics.reportGuestInfoSaveFailure(e, JsonHelper.toJsonString(guestRegisterJson));
            }

            // 校验是否写入正常
            if (Account.INSTANCE.getUserId() != guestRegisterJson.mid || Account.INSTANCE.getToken().compareToIgnoreCase(String.valueOf(guestRegisterJson.token)) != 0) {
                try {
                    synchronized (Account.class) {
                        // Only the token is rewritten; a mismatched id is left as it is.
                        Account.INSTANCE.setToken(guestRegisterJson.token);
                    }
                    Account.INSTANCE.saveToPreference();
                } catch (Throwable e) {
                    DownloadDiagnostics.reportGuestInfoSaveFailure(e, JsonHelper.toJsonString(guestRegisterJson));
                }
            }

            // A second check after the retry. A mismatch that remains is reported with a null
            // throwable, since no exception caused it.
            if (Account.INSTANCE.getUserId() != guestRegisterJson.mid || String.valueOf(Account.INSTANCE.getToken()).compareToIgnoreCase(String.valueOf(guestRegisterJson.token)) != 0) {
                DownloadDiagnostics.reportGuestInfoSaveFailure(null, JsonHelper.toJsonString(guestRegisterJson));
            }

            AppLogger.INSTANCE.log("dispatchLoginResult", "mid: " + Account.INSTANCE.getUserId() + " token:" + Account.INSTANCE.getToken().substring(0, 5));
        }
    }

    /**
     * Receives true when the account is not a guest and false when it is.
     */
    public interface LoginStateListener {
        void onLoginStateChange(boolean login);
    }

    public interface ResultCallback {
        /**
         * result is true with a null throwable on success, and false with the error on failure.
         */
        void onResult(boolean result, Throwable throwable);
    }
}
