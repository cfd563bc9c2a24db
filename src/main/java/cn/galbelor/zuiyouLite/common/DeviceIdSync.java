/*
 * Runs at splash time. It compares the cached device id with the current one and stores the
 * current id when the two differ, ignoring case. It reports the old id and the current id as a
 * JSON object through ErrorLogger, then calls the ready callback on the calling thread. Only after
 * that does it, on an io thread, read the notification channel id, reset the channel and save the
 * id back, ignoring any failure.
 */
package cn.galbelor.zuiyouLite.common;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import rx.schedulers.Schedulers;
import cn.galbelor.zuiyouLite.feature.splash.SplashActivity;
import app.net.operator.DeviceUtils;
import rx.functions.Action1;
import analytics.log.ErrorLogger;
import notification.NotificationChannels;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class DeviceIdSync {

    public interface SplashReadyCallback {
        @MainThread
        void onReady();
    }

    public static void syncDeviceIds(@NonNull SplashActivity splashActivity, SplashReadyCallback splashReadyCallback) {
        String cachedDeviceId = DeviceUtils.getCachedDeviceId(splashActivity);
        String deviceId = DeviceUtils.getDeviceId(splashActivity);
        // The comparison ignores case, so ids that differ only in letter case are not saved again.
        if (!cachedDeviceId.equalsIgnoreCase(deviceId)) {
            DeviceUtils.saveDeviceId(splashActivity, deviceId);
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("old_did", cachedDeviceId);
            jSONObject.put("new_did", deviceId);
            jSONObject.put("android_id", DeviceUtils.getDeviceId(splashActivity));
            jSONObject.put("imei", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ErrorLogger.report(jSONObject);
        // Called before the channel work is scheduled, so the splash does not wait for it.
        splashReadyCallback.onReady();
        // observeOn moves doOnNext onto an io thread. subscribe has no handlers, which is why the
        // body catches everything itself.
        Observable.just(Boolean.TRUE).observeOn(Schedulers.io()).doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean value) {
                try {
                    // The id is read before the reset and written back after it, so it survives
                    // the reset.
                    String loadChannelId = NotificationChannels.loadChannelId();
                    NotificationChannels.resetChannel();
                    NotificationChannels.saveChannelId(loadChannelId);
                } catch (Throwable unused) {
                }
            }
        }).subscribe();
    }
}
