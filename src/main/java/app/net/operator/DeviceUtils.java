package app.net.operator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import cn.galbelor.zuiyouLite.app.AppController;

import java.util.UUID;

/**
 * The device's id as the server knows it: the platform's Android id, or a random one where the
 * platform gives none; kept in the app's preferences once synced.
 */
public class DeviceUtils {
    /** What a device without a usable Android id reports. */
    public static final String DEFAULT_DEVICE_ID = "unknown";

    private static final String PREFS = "device_ids";
    private static final String KEY_DEVICE_ID = "device_id";

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? DEFAULT_DEVICE_ID : id;
    }

    /** The Android id, or a new random id when the platform has none. */
    public static String generateDeviceId(Context context) {
        String id = getDeviceId(context);
        if (DEFAULT_DEVICE_ID.equalsIgnoreCase(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    /** The id saved by saveDeviceId, or "" when none was saved. */
    public static String getCachedDeviceId(Context context) {
        return prefs(context).getString(KEY_DEVICE_ID, "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    /** The id a guest registers under: the app's device id. */
    public static String getDeviceInfo(Context context) {
        return AppController.instance().deviceID();
    }

    public static String getUuid(Context context) {
        return AppController.instance().deviceID();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
