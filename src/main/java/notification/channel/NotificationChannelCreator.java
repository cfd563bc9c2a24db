/*
 * Creates one notification channel on Android O and later, tracked by a flag in
 * ChannelPreferences. ensureChannel hands a task to TaskExecutor that checks the flag, builds the
 * channel through createChannel and stores whether that succeeded. A failed attempt therefore
 * leaves the flag false, so a later call tries again.
 */
package notification.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.browser.trusted.h_2;

import com.heytap.mcssdk.R;

import push.ChannelPreferences;
import push.TaskExecutor;

public class NotificationChannelCreator {
    public void ensureChannel(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Skip when the channel has already been created
                if (ChannelPreferences.isChannelCreated(context)) {
                    return;
                }
                String channelName = context.getString(R.string.system_default_channel);
                // A missing or empty localized name falls back to a fixed English label.
                if (TextUtils.isEmpty(channelName)) {
                    channelName = "System Default Channel";
                }
                // The channel id joins two literals with a space, and the importance passed is 3.
                boolean result = createChannel(context, "Heytap" + ' ' + "PUSH", channelName, 3);
                ChannelPreferences.setChannelCreated(context, result);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final boolean createChannel(Context context, String channelId, String channelNameStr, int importance) {
        if (context == null) {
            // Returns false without creating anything when there is no context or no
            // NotificationManager; true only means createNotificationChannel returned without
            // throwing.
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel channel = h_2.a(channelId, channelNameStr, importance);
        notificationManager.createNotificationChannel(channel);
        return true;
    }
}
