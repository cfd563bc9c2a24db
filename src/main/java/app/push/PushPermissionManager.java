/*
 * Decides whether to prompt about notification permission and sends users to the settings that are
 * switched off. The static flags permissionGranted and notificationsEnabled are shared state:
 * permissionGranted is true only when the recommend, review and chat switches in common prefs are
 * all on, and notificationsEnabled mirrors the system notification setting. Both start true and
 * change only in isPushEnabled and checkNotificationPermission; isNotificationEnabled and
 * isShowUnregistRedDummy just read them. The last check time and a checked flag are persisted and
 * decide whether a 7-day or a 30-day window applies.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.setting.SettingPushActivity;

import org.json.JSONObject;

import utils.ActivityUtils;
import util.NetworkUtils;

import userdata.UserApiClient;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PushPermissionManager {
    public static boolean permissionGranted = true;
    public static boolean notificationsEnabled = true;

    public boolean permissionChecked;
    public long lastCheckTime;
    public static volatile PushPermissionManager instance = null;

    public boolean recommendEnabled=true,reviewEnabled=true,chatEnabled=true;

    public UserApiClient api=new UserApiClient();

    public static PushPermissionManager getInstance() {
        if (instance == null) {
            synchronized (PushPermissionManager.class) {
                if (instance == null) {
                    instance = new PushPermissionManager();
                }
            }
        }
        return instance;
    }

    public boolean shouldShowPrompt() {
        // A stored time of -1 (absent) or any value at or below 0 means no check has been recorded
        // yet.
        lastCheckTime = AppStorage.getCommonPrefs().getLong("key_permission_notification_check", -1);
        permissionChecked = AppStorage.getCommonPrefs().getBoolean("key_permission_notification_is_checked", false);
        long currentTime = System.currentTimeMillis();
        if (this.lastCheckTime <= 0) {
            if (checkNotificationPermission()) {
                return true;
            }
        } else {
            // The window is in seconds: 2,592,000 (30 days) once a later check has been recorded,
            // otherwise 604,800 (7 days).
            long expireConfigValue = permissionChecked ? (60 * 60 * 24 * 30) : (60 * 60 * 24 * 7);
            // Stored times are in milliseconds, so the gap is divided by 1000; a check 3 days ago
            // gives 259,200 s, inside either window.
            long expireTime = (currentTime - this.lastCheckTime) / 1000;
            if (expireTime <= expireConfigValue) {
                //未过期
                return true;
            }
            boolean isSystemOpened = checkNotificationPermission();
            if (isSystemOpened) {
                return true;
            }
        }

        // Every path that reaches here has just run checkNotificationPermission, so the static
        // flags are fresh: false when system notifications are off, otherwise the state of the
        // in-app switches.
        return permissionGranted && notificationsEnabled;
    }

    /**
     * permissionGranted is recomputed here from the current switches, as in isPushEnabled.
     */
    private boolean checkNotificationPermission() {
        refreshPermissionState();
        permissionGranted = true;
        if (!recommendEnabled || !reviewEnabled || !chatEnabled) {
            permissionGranted = false;
        }
        notificationsEnabled = NotificationManagerCompat.from(BaseApplication.getAppContext()).areNotificationsEnabled();
        // Unlike isPushEnabled, the result ignores the in-app switches and also requires a guest
        // account.
        return notificationsEnabled && Account.INSTANCE.isGuest();
    }

    /**
     * App内的推送开关与系统通知权限是否都已开启
     */
    public boolean isPushEnabled() {
        // The switches are reloaded from prefs each time, so changes made elsewhere are picked up.
        refreshPermissionState();
        permissionGranted = true;
        if (!recommendEnabled || !reviewEnabled || !chatEnabled) {
            permissionGranted = false;
        }
        notificationsEnabled = NotificationManagerCompat.from(BaseApplication.getAppContext()).areNotificationsEnabled();
        return permissionGranted && notificationsEnabled;
    }

    /**
     * App内的各项推送开关是否都已开启
     */
    public boolean isNotificationEnabled() {
        return permissionGranted;
    }

    // 系统通知权限是否开启
    public boolean isShowUnregistRedDummy() {
        return notificationsEnabled;
    }

    public void checkOnResume(Context context) {
        // Called first so the two checks below read current values; both settings screens can open
        // in a row.
        isPushEnabled();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            if (!isNotificationEnabled()) {
                SettingPushActivity.open(context);

            }
            if (!isShowUnregistRedDummy()) {
                ActivityUtils.openNotificationSettings(context);
            }
        }
    }

    public void checkOnLaunch(Context context) {
        // Recorded before the checks; the checks below read the static flags as last computed, or
        // their initial true values.
        recordCheckTime();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            if (!isShowUnregistRedDummy()) {
                ActivityUtils.openNotificationSettings(context);
                // Turns all in-app switches on while the user is sent to the system settings.
                enableDefaultNotifications();
            } else {
                if (!isNotificationEnabled()) {
                    SettingPushActivity.open(context);
                }
            }
        }
    }

    public void recordCheckTime() {
        // The checked flag is set only when an earlier time is already loaded, so the first
        // recorded check keeps the 7-day window and later ones switch to 30 days.
        if (lastCheckTime > 0 && !permissionChecked) {
            permissionChecked = true;
            AppStorage.getCommonPrefs().edit().putBoolean("key_permission_notification_is_checked", permissionChecked).apply();
        }
        lastCheckTime = System.currentTimeMillis();
        AppStorage.getCommonPrefs().edit().putLong("key_permission_notification_check", lastCheckTime).apply();
    }

    private void refreshPermissionState() {
        SharedPreferences sp = AppStorage.getCommonPrefs();
        // Absent keys count as on, and "pref_review_notificatioin" is the exact key written in
        // enableDefaultNotifications.
        recommendEnabled = sp.getBoolean("pref_recommend_notification", true);
        reviewEnabled = sp.getBoolean("pref_review_notificatioin", true);
        chatEnabled = sp.getBoolean("pref_chat_notification", true);
    }

    public void enableDefaultNotifications(){
        // Offline, nothing is reported and the local switches stay unchanged.
        if (NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            reportNotificationSetting("good", 1);
            reportNotificationSetting("msg", 1);
            reportNotificationSetting("review", 1);
            //同时更新本地开关状态，保持一致
            AppStorage.getCommonPrefs().edit()
                    .putBoolean("pref_recommend_notification", true)
                    .putBoolean("pref_chat_notification", true)
                    .putBoolean("pref_review_notificatioin", true).apply();
        }
    }
    private void reportNotificationSetting(String type, int result) {
        if (api != null) {
            // The request runs on the io scheduler and reports to the main thread, but every
            // callback is empty, so the server result never reaches the local switches.
            api.updatePushSetting(type, result).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(JSONObject object) {

                }
            });
        }
    }

}
