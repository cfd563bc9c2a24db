package app.push.notify;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import analytics.log.XlogLogger;

import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.api.log.LogService;

import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * Tells the server whether this device can show pushes now (notifications on or off), so it can
 * reset the device's push state.
 */
public final class PushSyncManager {
    private static final String TAG = "PushSyncManager";

    private PushSyncManager() {
    }

    /**
     * @param type  why the state is sent (0: the app came to the foreground)
     * @param token the push token when it changed, else null
     */
    public static void syncState(int type, String token, Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("notify_enable", NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0);
            if (!TextUtils.isEmpty(token)) {
                body.put("token", token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.create(LogService.class).reportResetStatus(body)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> XlogLogger.logError(TAG, "sync push state failed: " + throwable.getMessage()));
    }
}
