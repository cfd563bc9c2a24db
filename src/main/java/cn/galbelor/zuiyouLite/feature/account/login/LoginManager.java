/*
 * Runs the app's account login flows: password, verification code, third-party, WhatsApp, fast
 * login with a saved token, and binding a phone after another login. Each flow builds a request
 * through the nested LoginApi, subscribes to the resulting Observable and reports through one of
 * the callback interfaces. On a successful login the result goes to AccountManager and is also
 * saved through FastLoginManager for later fast login, and only then does the caller's callback
 * run. Every flow except getWhatsAppTickets passes its subscription to setUpdateLoginSubscription,
 * which cancels the tracked login request if it is still running.
 */
package cn.galbelor.zuiyouLite.feature.account.login;

import android.text.TextUtils;

import app.account.UserAccount;
import app.account2.AccountDetail;
import logging.AppLogger;
import app.net.apiconfig.ApiClient;
import app.notification.ClientIdHelper;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import app.task.scheduler.AppScheduler;
import util.AccountUtils;

import cn.galbelor.zuiyouLite.api.account.AccountService;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.json.account.BindPhoneResult;
import cn.galbelor.zuiyouLite.json.account.LoginResult;
import cn.galbelor.zuiyouLite.json.account.WaTickets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single enum constant makes this a process-wide singleton, so loginSubscription is shared by
 * every caller of INSTANCE.
 */
public enum LoginManager {
    INSTANCE;

    /**
     * Subscription of the most recent tracked login request; it is null until the first request,
     * and setUpdateLoginSubscription replaces it and cancels it if still active.
     */
    Subscription loginSubscription = null;

    /*
     * 登录
     * */

    public void loginByPwd(
            String phone, int phone_region, String pwd, String code,
            String atName, long atAvatarId, int atGender, long atBirthday,
            final LoginCallback callback
    ) {
        // Password login that may also carry profile fields for the account; pwdLoginRequest
        // decides which of them are sent. Calls ensureClientId first, as every entry point here
        // except getWhatsAppTickets does.
        ClientIdHelper.ensureClientId();
        Subscription subscription = LoginApi.pwdLoginRequest(
                phone, pwd, phone_region, code, atName, atAvatarId, atGender, atBirthday
        ).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.log("loginByPwd", "loginByPwd failed with exception：" + e.toString());
                callback.onError(e);
            }

            @Override
            public void onNext(LoginResult result) {
                AppLogger.logger.log("loginByPwd", "loginByPwd success");
                // Only the profile-incomplete flag is stored here; the third-party and WhatsApp
                // paths call updateLoginState(true, ...) instead.
                AppConfigHolder.get().setProfileIncomplete(result.profileIncomplete);
                AccountManager.INSTANCE.dispatchLoginResult(result);
                // Saved under the source tag "phoneLogin", which the verification-code and check
                // paths reuse, while third-party and WhatsApp paths pass their own type.
                FastLoginManager.INSTANCE.saveInfo(result.memberInfo, result.gameId, result.guestGameId, "phoneLogin");
                callback.onLogin(result);
            }
        });
        // Replaces the tracked login request and cancels the earlier one if it is still running.
        setUpdateLoginSubscription(subscription);
    }

    /**
     * Verification-code login; on success it does not touch AppConfigHolder, and its request
     * leaves out gender and birthday when they are not positive.
     */
    public void loginByVerfyCode(String phone, String code, int phone_region, String atName, long atAvatarId,
                                 int atGender, long atBirthday, final LoginCallback callback) {
        ClientIdHelper.ensureClientId();
        Subscription subscription = LoginApi.verifyCodeLoginRequest(phone, code, phone_region
                , atName, atAvatarId, atGender, atBirthday).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.log("loginByVerfyCode", "failed with exception：" + e.toString());
                callback.onError(e);
            }

            @Override
            public void onNext(LoginResult result) {
                AppLogger.logger.log("loginByVerfyCode", "loginByVerfyCode success");
                AccountManager.INSTANCE.dispatchLoginResult(result);
                FastLoginManager.INSTANCE.saveInfo(result.memberInfo, result.gameId, result.guestGameId, "phoneLogin");
                callback.onLogin(result);
            }
        });
        setUpdateLoginSubscription(subscription);
    }

    public void otherLoginBindPhone(String phone, int phone_region, String code,
                                    final BindPhoneCallback callback) {
        ClientIdHelper.ensureClientId();
        // The body is built here rather than in LoginApi; a JSONException is only printed, so the
        // request still goes out with whichever fields were already put.
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
            object.put("code", code);
            object.put("region_code", phone_region);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Subscription subscription = LoginApi.otherLoginBindPhoneRequest(object).subscribe(
                new Subscriber<BindPhoneResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logger.log("checkLoginByPwd", "checkLoginByPwd failed with exception：" + e.toString());
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BindPhoneResult loginResult) {
                        AppLogger.logger.log("checkLoginByPwd", "otherLoginBindPhone success ");

                        // The cached member info is patched only when the bound account is the
                        // current user (mid equals getUserId) and member info is loaded; the
                        // callback runs afterwards either way, even for a null result.
                        if (loginResult != null) {
                            if (loginResult.mid == Account.INSTANCE.getUserId()
                                    && Account.INSTANCE.getMemberInfo() != null) {
                                Account.INSTANCE.getMemberInfo().phone = loginResult.phone;
                                // Region code prefers the server's value and falls back to the
                                // requested region when that is missing or empty, e.g.
                                // phone_region 86 becomes "86".
                                if (loginResult.memberInfo != null
                                        && !TextUtils.isEmpty(loginResult.memberInfo.regionCode)) {
                                    Account.INSTANCE.getMemberInfo().regionCode = loginResult.memberInfo.regionCode;
                                } else {
                                    Account.INSTANCE.getMemberInfo().regionCode = phone_region + "";
                                }
                            }
                        }
                        callback.onBindPhone(loginResult);
                    }
                });
        setUpdateLoginSubscription(subscription);
    }

    /**
     * 第三方登录
     */
    public void loginByThirdPart(final String type, JSONObject object, final LoginCallback loginCallback) {
        // The caller's JSON body is sent unchanged; type only appears in the log text and serves
        // as the FastLoginManager source tag.
        ClientIdHelper.ensureClientId();
        Subscription subscription = LoginApi.openLoginRequest(object).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.log("loginByThirdPart", "loginByThirdPart(" + type + ") failed with exception："
                        + e.toString());
                loginCallback.onError(e);
            }

            @Override
            public void onNext(LoginResult result) {
                AppLogger.logger.log("loginByThirdPart", "loginByThirdPart(" + type + ") success");
                // Marks the app as logged in and stores the profile-incomplete flag in one call.
                AppConfigHolder.get().updateLoginState(true, result.profileIncomplete);
                AccountManager.INSTANCE.dispatchLoginResult(result);
                FastLoginManager.INSTANCE.saveInfo(result.memberInfo, result.gameId, result.guestGameId, type);
                loginCallback.onLogin(result);
            }
        });
        setUpdateLoginSubscription(subscription);

    }

    /**
     * Requests WhatsApp tickets with the wa_install flag and makes no ensureClientId call. The
     * caller owns the returned subscription, which is not passed to setUpdateLoginSubscription, so
     * it neither cancels other login requests nor is cancelled by them.
     */
    public Subscription getWhatsAppTickets(final String type, final Boolean waInstall, final TicketCallback ticketCallback, final LoginCallback loginCallback) {

        JSONObject object = new JSONObject();
        try {
            object.put("wa_install", waInstall);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Subscription subscription = LoginApi.getWaTickets(object).subscribe(new Subscriber<WaTickets>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.log("getWhatsAppTickets", type + " loginByWhatsApp failed with exception："
                        + e.toString());
                loginCallback.onError(e);
            }

            @Override
            public void onNext(WaTickets tickets) {
                // Three outcomes: a full login result completes login the same way loginByWhatsApp
                // does; otherwise a ticket goes to ticketCallback; with neither, loginCallback
                // gets an error. Request failures also go to loginCallback, because TicketCallback
                // has no error method.
                if (tickets.loginResult != null) {
                    AppLogger.logger.log("getWhatsAppTickets", type + " success");
                    AppConfigHolder.get().updateLoginState(true, tickets.loginResult.profileIncomplete);
                    AccountManager.INSTANCE.dispatchLoginResult(tickets.loginResult);
                    FastLoginManager.INSTANCE.saveInfo(tickets.loginResult.memberInfo, tickets.loginResult.gameId, tickets.loginResult.guestGameId, type);
                    loginCallback.onLogin(tickets.loginResult);
                } else if (tickets.ticket != null) {
                    ticketCallback.onTicket(tickets.ticket);
                } else {
                    loginCallback.onError(new Exception("No Data here!"));
                }
            }
        });
        return subscription;
    }

    /**
     * Logs in again with a stored account's userId and token; the response is a profile
     * (AccountDetail), not a LoginResult.
     */
    public void fastLogin(final UserAccount account, final FastLoginCallback fastLoginCallback) {
        ClientIdHelper.ensureClientId();
        // getFastLoginProfile adds no schedulers, unlike the other LoginApi calls, so they are
        // applied here: the request runs on Schedulers.io() and results arrive on AppScheduler's
        // scheduler.
        Subscription subscription = LoginApi.getFastLoginProfile(account.userId, account.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<AccountDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logger.log("fastLogin", "fastLogin failed with exception：" + e.toString());
                        fastLoginCallback.onError(e);
                    }

                    @Override
                    public void onNext(AccountDetail accountDetail) {
                        AppLogger.logger.log("fastLogin", "fastLogin success");
                        // Dispatch happens before the null check, so AccountManager receives
                        // accountDetail even when it is null.
                        AccountManager.INSTANCE.dispatchFastLoginResult(account, accountDetail);
                        if (accountDetail != null) {
                            AppConfigHolder.get().updateLoginState(true, accountDetail.profileIncomplete);
                        }
                        // Fast-login info is read from the Account singleton after dispatch rather
                        // than from accountDetail, and nothing is saved when no member info is
                        // cached; the source tag is the stored account's type.
                        if (Account.INSTANCE.getMemberInfo() != null) {
                            FastLoginManager.INSTANCE.saveInfo(Account.INSTANCE.getMemberInfo(),
                                    Account.INSTANCE.getGameId(),
                                    Account.INSTANCE.getGuestGameId(),
                                    account.type);
                        }
                        fastLoginCallback.onFastLogin(accountDetail);
                    }
                });
        setUpdateLoginSubscription(subscription);
    }

    /**
     * WhatsApp login with no request body; its subscription is recorded, so a later login cancels
     * it, and it is also returned to the caller.
     */
    public Subscription loginByWhatsApp(final String type, final LoginCallback loginCallback) {
        ClientIdHelper.ensureClientId();
        Subscription subscription = LoginApi.waLogin().subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.log("loginByWhatsApp", type + " loginByWhatsApp failed with exception："
                        + e.toString());
                loginCallback.onError(e);
            }

            @Override
            public void onNext(LoginResult result) {
                AppLogger.logger.log("loginByWhatsApp", type + " success");
                AppConfigHolder.get().updateLoginState(true, result.profileIncomplete);
                AccountManager.INSTANCE.dispatchLoginResult(result);
                FastLoginManager.INSTANCE.saveInfo(result.memberInfo, result.gameId, result.guestGameId, type);
                loginCallback.onLogin(result);
            }
        });
        setUpdateLoginSubscription(subscription);
        return subscription;
    }

    public void checkLoginByPwd(
            String phone, int phone_region, String pwd,
            final LoginCallback callback
    ) {
        // Check variant of password login: its request carries only phone, encrypted password and
        // region, and on success it is handled the same way as loginByPwd.
        ClientIdHelper.ensureClientId();
        Subscription subscription = LoginApi.checkPwdLogin(
                phone, pwd, phone_region
        ).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.log("checkLoginByPwd", "checkLoginByPwd failed with exception："
                        + e.toString());
                callback.onError(e);
            }

            @Override
            public void onNext(LoginResult result) {
                AppLogger.logger.log("checkLoginByPwd", "checkLoginByPwd success");
                if (result != null) {
                    AppConfigHolder.get().setProfileIncomplete(result.profileIncomplete);
                }
                AccountManager.INSTANCE.dispatchLoginResult(result);
                FastLoginManager.INSTANCE.saveInfo(result.memberInfo, result.gameId, result.guestGameId, "phoneLogin");
                callback.onLogin(result);
            }
        });
        setUpdateLoginSubscription(subscription);
    }

    /**
     * Check variant of verification-code login: the account is dispatched and saved only when the
     * result reports it has been registered, but onLogin always receives the result, leaving the
     * unregistered case to the caller.
     */
    public void checkLoginByVerfyCode(String phone, String code, int phone_region,
                                      final LoginCallback callback) {
        ClientIdHelper.ensureClientId();
        Subscription subscription = LoginApi.checkVerifyCodeLogin(phone, code, phone_region
        ).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.log("checkLoginByVerfyCode", "checkLoginByVerfyCode failed with exception："
                        + e.toString());
                callback.onError(e);
            }

            @Override
            public void onNext(LoginResult result) {
                AppLogger.logger.log("checkLoginByVerfyCode", "checkLoginByVerfyCode success");
                if (result.hasBeenRegistered()) {
                    AccountManager.INSTANCE.dispatchLoginResult(result);
                    FastLoginManager.INSTANCE.saveInfo(result.memberInfo, result.gameId, result.guestGameId, "phoneLogin");
                }
                callback.onLogin(result);
            }
        });
        setUpdateLoginSubscription(subscription);
    }

    /**
     * Third-party counterpart of checkLoginByVerfyCode with the same hasBeenRegistered gate; type
     * serves as log text and as the save source.
     */
    public void checkLoginByThirdPart(final String type, JSONObject object, final LoginCallback loginCallback) {
        ClientIdHelper.ensureClientId();
        Subscription subscription = LoginApi.checkOpenLogin(object).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logger.log("checkLoginByThirdPart", "loginByThirdPart(" + type + ") failed with exception："
                        + e.toString());
                loginCallback.onError(e);
            }

            @Override
            public void onNext(LoginResult result) {
                AppLogger.logger.log("checkLoginByThirdPart", "loginByThirdPart(" + type + ") success");
                if (result.hasBeenRegistered()) {
                    AccountManager.INSTANCE.dispatchLoginResult(result);
                    FastLoginManager.INSTANCE.saveInfo(result.memberInfo, result.gameId, result.guestGameId, type);
                }
                loginCallback.onLogin(result);
            }
        });
        setUpdateLoginSubscription(subscription);
    }

    /**
     * Tracks at most one login request. A null argument is ignored and leaves the current one in
     * place. Otherwise a still-active earlier subscription is unsubscribed, so its subscriber gets
     * no further callbacks, and the new one is stored. The new request has already been subscribed
     * by the time this runs.
     */
    public void setUpdateLoginSubscription(Subscription s) {
        if (s == null) {
            return;
        }
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            AppLogger.logger.log("setUpdateLoginSubscription", "unsubscribe login interrupt");
            try {
                // Any throwable from unsubscribe is swallowed so that the new subscription is
                // still recorded.
                loginSubscription.unsubscribe();
            } catch (Throwable ignore) {
            }
        }
        AppLogger.logger.log("setUpdateLoginSubscription", "record Subscription");
        loginSubscription = s;
    }

    /**
     * Static helpers that turn arguments into JSON request bodies for one shared AccountService.
     * All of them except getFastLoginProfile return Observables that subscribe on Schedulers.io()
     * and deliver on AppScheduler's scheduler.
     */
    public static class LoginApi {
        /**
         * Created once by ApiClient when LoginApi is initialized and used by every request method
         * below.
         */
        public static AccountService service = ApiClient.create(AccountService.class);

        public static Observable<WaTickets> getWaTickets(JSONObject object) {
            return service.getWaTickets(object).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
        }

        public static Observable<LoginResult> checkPwdLogin(String phone, String pwd, int phone_region) {
            JSONObject object = new JSONObject();
            try {
                object.put("phone", phone);
                // The password goes into the body only after AccountUtils.encryptPassword, not as
                // the raw argument.
                object.put("pwd", AccountUtils.encryptPassword(pwd));
                object.put("region_code", phone_region);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return service.checkPWD(object).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
        }

        public static Observable<LoginResult> checkVerifyCodeLogin(String phone, String code, int
                phone_region) {
            JSONObject object = new JSONObject();
            try {
                object.put("phone", phone);
                object.put("code", code);
                object.put("region_code", phone_region);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return service.checkVerifyCode(object).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
        }

        public static Observable<LoginResult> checkOpenLogin(JSONObject object) {
            return service.checkOpenLogin(object).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
        }

        public static Observable<LoginResult> waLogin() {
            return service.waLogin().subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
        }

        /**
         * Body keys: h_m holds the member id, token holds the stored token, and fastlogin is
         * always true; fastLogin applies the schedulers to the returned Observable.
         */
        public static Observable<AccountDetail> getFastLoginProfile(long mid, String sk) {
            JSONObject object = new JSONObject();
            try {
                object.put("h_m", mid);
                object.put("fastlogin", true);
                object.put("token", sk);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return service.getMyProfile(object);
        }

        /**
         * Optional profile fields: name is sent only when non-empty and avatar_id only when
         * positive, but gender and birth are always sent, so atGender 0 yields "gender": 0 where
         * verifyCodeLoginRequest would leave the key out.
         */
        public static Observable<LoginResult> pwdLoginRequest(String phone, String pwd, int phone_region, String code, String atname, long atAvatar, int atGender, long atBirthDay) {
            JSONObject object = new JSONObject();
            try {
                object.put("phone", phone);
                object.put("code", code);
                object.put("region_code", phone_region);

                if (!TextUtils.isEmpty(atname)) {
                    object.put("name", atname);
                }

                if (atAvatar > 0l) {
                    object.put("avatar_id", atAvatar);
                }

                object.put("pwd", AccountUtils.encryptPassword(pwd));

                object.put("gender", atGender);

                object.put("birth", atBirthDay);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return service.pwdLogin(object).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
        }

        public static Observable<LoginResult> verifyCodeLoginRequest(
                String phone, String code, int phone_region,
                String atName, long atAvatarId, int atGender, long atBirthday
        ) {
            JSONObject object = new JSONObject();
            try {
                object.put("phone", phone);
                object.put("code", code);
                object.put("region_code", phone_region);

                if (!TextUtils.isEmpty(atName)) {
                    object.put("name", atName);
                }

                if (atAvatarId > 0l) {
                    object.put("avatar_id", atAvatarId);
                }

                // gender and birth are left out when zero or negative, e.g. atBirthday 0 sends no
                // birth key.
                if (atGender > 0) {
                    object.put("gender", atGender);
                }

                if (atBirthday > 0) {
                    object.put("birth", atBirthday);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return service.verifyCodeLogin(object).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
        }

        public static Observable<LoginResult> openLoginRequest(JSONObject object) {
            return service.openLogin(object).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
        }

        public static Observable<BindPhoneResult> otherLoginBindPhoneRequest(JSONObject object) {
            return service.otherLoginBindPhone(object).subscribeOn(Schedulers.io())
                    .observeOn(AppScheduler.getScheduler());
        }


    }

    /**
     * Result of a login attempt; onError receives failures from the request Observable.
     */
    public interface LoginCallback {
        void onLogin(LoginResult loginResult);

        void onError(Throwable e);
    }


    /**
     * Callback for fastLogin; onFastLogin is called even when accountDetail is null.
     */
    public interface FastLoginCallback {
        void onFastLogin(AccountDetail accountDetail);

        void onError(Throwable e);
    }

    /**
     * Callback for otherLoginBindPhone; onBindPhone is called even when the result is null.
     */
    public interface BindPhoneCallback {
        void onBindPhone(BindPhoneResult bindPhoneResult);

        void onError(Throwable e);
    }

    /**
     * Used only by getWhatsAppTickets, when a ticket arrives instead of a login result; errors go
     * to that method's LoginCallback.
     */
    public interface TicketCallback {
        void onTicket(WaTickets.Ticket ticket);
    }
}
