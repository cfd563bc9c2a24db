/*
 * Implements the push library's PushCallback. It fetches push payloads for a list of post ids,
 * passes clicks to the notification manager, builds the click intent and sends delivery statistics
 * through StatLogger. onMessageAction reports arrival, pre-show and exposure events, tagged with
 * whether the app was in the background and whether notifications are enabled. reportToken reports
 * worker start-up and show events and also records fetch failures. Static helpers save the
 * push-monitor and stat-new-push switches to the common preferences, and monitorEnabled is read
 * from there when an instance is created.
 */
package cn.galbelor.zuiyouLite.common;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import cn.melsania.push.PushMessage;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.config.PushApiService;
import cn.galbelor.zuiyouLite.app.AppController;
import cn.galbelor.zuiyouLite.common.instance.AppConfig;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import app.push2.PushCallback;

import app.notification.PushClickIntentHelper;
import app.push.notify.PushNotificationManager;

import analytics2.StatLogger;

import app.net.apiconfig.ApiClient;

import retrofit2.Response;

import app.collections.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushHandler implements PushCallback {

    public static void saveMonitorState() {
        AppStorage.getCommonPrefs().edit().putBoolean("push_monitor", AppConfig.getInstance().isPushMonitorEnabled()).apply();
    }

    public static void saveStatPush(boolean statNewPush) {
        AppStorage.getCommonPrefs().edit()
                .putBoolean("stat_new_push", statNewPush)
                .apply();
    }

    /**
     * Read once at construction, so a later saveMonitorState only affects instances created after
     * it.
     */
    public boolean monitorEnabled = AppStorage.getCommonPrefs().getBoolean("push_monitor", false);

    @Override
    public JSONObject buildIdsJson(List<Long> ids) {
        try {
            JSONObject jBody = new JSONObject();

            JSONArray pidArray = new JSONArray();
            if (!CollectionUtils.isEmpty(ids)) {
                for (Long i : ids) {
                    pidArray.put(i);
                }
            }

            jBody.put("pids", pidArray);

            Response<JSONObject> responseBodyCall = ApiClient.createRawDefault(PushApiService.class).fetchOnePushData(jBody).execute();
            // A response that is not successful returns null with no report. Only thrown errors
            // are reported, as a pushshow event whose push_msg_id holds the error message.
            if (responseBodyCall.isSuccessful()) {
                return responseBodyCall.body();
            }
        } catch (Throwable e) {
            reportToken("wm_pull_push_data", "push_fetch_data_error", false, e.getMessage());
        }
        return null;
    }

    @Override
    public void onMessageClicked(PushMessage pushMessage, String vendor) {
        if (pushMessage != null && !TextUtils.isEmpty(vendor)) {
            // Fully qualified because a different PushNotificationManager, from app.push.notify,
            // is imported for the background flag.
            app.notification.PushNotificationManager.getInstance().handlePushMessage(pushMessage, vendor);
        }
    }

    @Override
    public void onMessageAction(int tp, PushMessage message, int img_status) {
        if (message != null && message.content != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("push_post_id", message.id);
            map.put("push_real_channel", message.reportRealChannel);
            // Nothing is reported for a message without recv_cb. cbdata, background and recv_ts
            // are added only when recv_cb carries a data object.
            JSONObject recvCb = message.content.optJSONObject("recv_cb");
            // True while the app is in the background, according to the push module's flag; it
            // decides the background and display fields.
            boolean currentElapsed = PushNotificationManager.inBackground;

            // tp selects the event: 0 is arrive, 1 is preshow, 2 is expose with the image status;
            // other values send nothing. display is -2 in the foreground, otherwise 1 or -1
            // depending on whether notifications are enabled.
            if (recvCb != null) {
                JSONObject fcmData = recvCb.optJSONObject("data");
                if (fcmData != null) {
                    map.put("cbdata", fcmData);

                    if (currentElapsed) {
                        map.put("background", 1);
                    }
                    map.put("recv_ts", System.currentTimeMillis());
                }

                // 到达统计
                if (tp == 0) {
                    StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "arrive", "notification", message.channel, map);
                } else if (tp == 1) {
                    if (!currentElapsed) {
                        map.put("display", -2);
                    } else {
                        map.put("display", isNotificationEnabled() ? 1 : -1);
                    }
                    StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "preshow", "notification", message.channel, map);
                } else if (tp == 2) {
                    if (!currentElapsed) {
                        map.put("display", -2);
                    } else {
                        map.put("display", isNotificationEnabled() ? 1 : -1);
                    }
                    map.put("img_status", img_status);
                    StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "expose", "notification", message.channel, map);
                }
            }
        }
    }

    @Override
    public void clearState() {
        // Clearing state here only triggers BigQueryConfig.syncBigQueryDelivery.
        BigQueryConfig.syncBigQueryDelivery();
    }

    @Override
    public Intent createIntent(PushMessage pushMessage) {
        return PushClickIntentHelper.INSTANCE.createIntent(pushMessage);
    }

    @Override
    public void reportToken(String wm_from_channel, String wm_pull_push_flag, boolean sendWorkStart, String push_msg_id) {
        // Any failure while building or sending the stat is swallowed, so reporting never throws
        // to the caller.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("wm_from_channel", wm_from_channel);
            if (!TextUtils.isEmpty(wm_pull_push_flag)) {
                map.put("wm_pull_push_flag", wm_pull_push_flag);
            }
            if (sendWorkStart) {
                // Uptime since AppController was constructed: built at 1000 ms, with the worker
                // starting at 4500 ms, gives 3500.
                map.put("worker_thread_start_point", SystemClock.uptimeMillis() - AppController.instance().constructTime);
                map.put("is_background", PushNotificationManager.inBackground);
                StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "startup", "workmanager", "post", map);
            } else {
                map.put("is_background", PushNotificationManager.inBackground);
                // An empty string rather than null when no id is given.
                map.put("push_msg_id", TextUtils.isEmpty(push_msg_id) ? "" : push_msg_id);
                StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "pushshow", "workmanager", "post", map);
            }
        } catch (Throwable e) {
        }
    }

    public boolean isNotificationEnabled() {
        // Reads the app-level notification switch at the time of the call.
        return NotificationManagerCompat.from(BaseApplication.getAppContext()).areNotificationsEnabled();
    }
}
