package app.notification;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import app.net.apiconfig.ApiClient;
import cn.melsania.push.PushMessage;
import cn.melsania.push.api.PushRecorderService;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push connection's client id: made once and kept until logout resets it, so a new account
 * gets a fresh one.
 */
public class ClientIdHelper {
    private static final String KEY_CLIENT_ID = "push_client_id";

    /** Makes the client id when there is none yet. */
    public static synchronized void ensureClientId() {
        if (TextUtils.isEmpty(current())) {
            AppStorage.getCommonPrefs().edit()
                    .putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static String getClientId() {
        ensureClientId();
        return current();
    }

    /** The client id, or null when there is none. */
    public static String current() {
        return AppStorage.getCommonPrefs().getString(KEY_CLIENT_ID, null);
    }

    /** Drops the client id if it is still the one given. */
    public static synchronized void reset(String clientId) {
        SharedPreferences prefs = AppStorage.getCommonPrefs();
        if (TextUtils.equals(prefs.getString(KEY_CLIENT_ID, null), clientId)) {
            prefs.edit().remove(KEY_CLIENT_ID).apply();
        }
    }

    /** Reports a tapped push, with this client's id, to the push click record. */
    public static void handleMessage(PushMessage message) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", message.id).put("msg_id", message.msgId).put("channel", message.channel)
                    .put("client_id", getClientId());
        } catch (JSONException e) {
            return;
        }
        ApiClient.create(PushRecorderService.class).clickedCallback("/push/clicked", body)
                .subscribe(reply -> { }, Throwable::printStackTrace);
    }
}
