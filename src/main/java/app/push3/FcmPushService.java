/*
 * Handles Firebase Cloud Messaging push for PushManager. Construction takes the context from
 * PushManager, enables Firebase auto-init, clears the shared callback state and starts an
 * asynchronous token fetch whose result is registered under "fcm". handleIntent parses the
 * "pushdata" extra into a PushMessage and dispatches it. onStatusChanged cancels a shown
 * notification by id. onTokenChanged re-registers the token PushManager already stores under
 * "fcm".
 */
package app.push3;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.melsania.push.PushMessage;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import analytics.log.XlogLogger;
import app.push2.PushManager;
import app.push2.PushProcessor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmPushService implements PushProcessor {

    /**
     * Taken from PushManager at construction and possibly null, which is why onStatusChanged
     * checks it before use.
     */
    public final Context context;

    public FcmPushService() {
        context = PushManager.getInstance().getContext();

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // PushManager.callback is static and shared, so creating a service resets state for every
        // user of that callback.
        if (PushManager.callback != null) {
            PushManager.callback.clearState();
        }
        fetchToken();
    }

    public static PushProcessor create() {
        return new FcmPushService();
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status, such as missing or
     * outdated Play services, gives false.
     */
    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailabilityLight
                .getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    @Override
    public void onStatusChanged(int notifyId) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                // Returns true only when "pushdata" is present, non-empty and valid JSON. A
                // JSONException is printed and the method falls through to false.
                if (bundle.containsKey("pushdata")) {
                    final String data = bundle.getString("pushdata");
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            PushMessage pushMessage = PushMessage.commonParser(new JSONObject(data), "fcm");
                            // The message is dispatched with type 3 and source "fcm".
                            PushManager.getInstance().dispatchMessage(3, "fcm", pushMessage);
                            return true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        return false;
    }

    /**
     * The token argument only gates the call. The value registered is the copy already stored
     * under "fcm" in PushManager's token map, and any exception on this path is swallowed.
     */
    @Override
    public void onTokenChanged(String token) {
        try {
            if (!TextUtils.isEmpty(token)) {
                HashMap<String, String> tokenTypes = PushManager.getTokensCopy();
                if (tokenTypes != null && tokenTypes.containsKey("fcm")) {
                    String preToken = tokenTypes.get("fcm");
                    if (!TextUtils.isEmpty(preToken)) {
                        PushManager.getInstance().registerToken("fcm", preToken);
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Runs once per construction. The result arrives later on a Task listener, and every outcome
     * is logged at error level.
     */
    public void fetchToken() {
        XlogLogger.logError("FCMPush", "tryRegisterNewToken token start get");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    // On failure nothing is registered and the method ends after logging.
                    XlogLogger.logError("FCMPush", "tryRegisterNewToken error is " + task.getException().getMessage());
                    return;
                }
                String token = task.getResult();
                if (!TextUtils.isEmpty(token)) {
                    PushManager.getInstance().registerToken("fcm", token);
                    XlogLogger.logError("FCMPush", "tryRegisterNewToken token received");
                } else {
                    XlogLogger.logError("FCMPush", "tryRegisterNewToken token is empty");
                }
            }
        });
    }
}
