/*
 * Keeps one notification channel id in a private preferences file. saveChannelId records it,
 * loadChannelId returns it or null, and resetChannel deletes that channel from the system and
 * forgets the id.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import cn.galbelor.base.BaseApplication;

/**
 * The id of the app's notification channel, kept in preferences; a reset removes the channel so it
 * is made again with the current settings.
 */
public final class NotificationChannels {
    private static final String PREFS = "notification_channels";
    private static final String KEY_CHANNEL_ID = "channel_id";

    private NotificationChannels() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String loadChannelId() {
        return prefs().getString(KEY_CHANNEL_ID, null);
    }

    public static void saveChannelId(String channelId) {
        // A null id is ignored, so it never erases a stored one; only resetChannel clears it.
        if (channelId != null) {
            prefs().edit().putString(KEY_CHANNEL_ID, channelId).apply();
        }
    }

    public static void resetChannel() {
        String channelId = loadChannelId();
        // Channels exist only from Android O on; on older versions, or with no stored id, only the
        // stored id is cleared.
        if (channelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) BaseApplication.getAppContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.deleteNotificationChannel(channelId);
            }
        }
        // Cleared even when the deletion was skipped, so the next loadChannelId returns null.
        prefs().edit().remove(KEY_CHANNEL_ID).apply();
    }
}
