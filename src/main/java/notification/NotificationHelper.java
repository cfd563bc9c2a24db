/*
 * A lazily created singleton that posts and cancels system notifications through the application
 * context. On Android 8.0 and later, construction registers a high-importance "post" channel with
 * vibration, lights and public lockscreen visibility, and deletes an "anonymous_chat" channel if
 * one exists. Session notifications use an id derived from the session id, so the same session
 * maps to the same id each time. Each posted notification is stamped with the current badgeCount.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import analytics.log.XlogLogger;

import cn.galbelor.base.BaseApplication;

import com.solvevio.basedatawrapper.chat.data.XSession;

public final class NotificationHelper extends ContextWrapper {

    public NotificationHelper(Context context) {
        super(context);
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // With no manager, no channel work is done, but the helper is still built.
            if (nm == null) return;
            final NotificationChannel channel = new NotificationChannel("post", "post", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(channel);

            // A failed channel deletion is logged and does not stop construction.
            try {
                if (nm.getNotificationChannel("anonymous_chat") != null) {
                    nm.deleteNotificationChannel("anonymous_chat");
                }
            } catch (Exception e) {
                XlogLogger.logError("PushNotification", e.getMessage());
            }
        }
    }

    public static NotificationHelper instance;

    /**
     * Unread count of the messages tab (set by the tab bar), shown as the app icon's badge number
     * on the notifications posted here.
     */
    public static int badgeCount;

    /**
     * Built on first call from the application context and reused afterwards.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper(BaseApplication.getAppContext());
        }
        return instance;
    }

    public void init() {

    }

    public void cancelNotification(int id) {
        final Context context = BaseApplication.getAppContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(id);
        }
    }

    public void cancelSessionNotification(XSession session) {
        final Context context = BaseApplication.getAppContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(getSessionNotificationId(session));
        }
    }

    /**
     * Example: x_sid 42 boxes to a Long whose hashCode is 42, giving id 42; the same x_sid always
     * gives the same id.
     */
    public final int getSessionNotificationId(XSession session) {
        return Math.abs(Long.valueOf(session.x_sid).hashCode());
    }

    public void showNotification(int notifyId, Notification notification) {
        try {
            final Context context = BaseApplication.getAppContext();
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The badge value is read when the notification is posted, not when it is built.
                notification.number = badgeCount;
                nm.notify(notifyId, notification);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
