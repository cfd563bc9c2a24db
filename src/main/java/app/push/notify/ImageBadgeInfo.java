package app.push.notify;

import android.app.Notification;
import android.content.Context;

/**
 * The launcher badge: the number of push notifications still shown. It rides on the newest
 * notification (which launchers read as the badge) and is kept for launchers that ask later.
 */
public final class ImageBadgeInfo {
    private ImageBadgeInfo() {
    }

    public static void updateBadge(int count, Notification notification, Context context) {
        if (notification != null) {
            notification.number = count;
        }
        context.getSharedPreferences("push_badge", Context.MODE_PRIVATE).edit().putInt("count", count).apply();
    }
}
