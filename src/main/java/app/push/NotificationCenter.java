/*
 * Tracks and cancels system notifications and records which chat session is on screen. A lazily
 * created singleton keeps a map of NotifyInfo entries keyed by id, and each cancel method fetches
 * the NotificationManager from the application context on first use. onPushMessage cancels the
 * tracked primary notifications when a message of the primary type arrives. The static
 * showingSession is set on resume and cleared on pause so other code can ask whether a given
 * session's chat is visible.
 */
package app.push;

import android.app.NotificationManager;
import android.content.Context;

import cn.melsania.push.PushMessage;
import cn.galbelor.base.BaseApplication;

import app.collections.CollectionUtils;

import com.solvevio.basedatawrapper.chat.data.XSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.notify2.NotifyInfo;
import app.push.notify.NotifyIdTracker;

import abtest.PushNotifyClear;

public class NotificationCenter {

    public static volatile NotificationCenter instance = null;

    public static NotificationManager notificationManager;

    public Map<Long, NotifyInfo> notifications = new HashMap<>();
    /** The session whose chat screen is resumed, or null. */
    public static volatile XSession showingSession;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static NotificationCenter getInstance() {
        if (instance == null) {
            synchronized (NotificationCenter.class) {
                if (instance == null) {
                    instance = new NotificationCenter();
                }
            }
        }
        return instance;
    }


    public void onPushMessage(PushMessage pushMessage) {
        if (pushMessage == null) return;
        // Only messages whose type equals NotifyIdTracker.primaryType trigger a cancel; other
        // types are ignored.
        if (pushMessage.type == NotifyIdTracker.primaryType) {
            cancelSingleNotifications();
        }
    }

    /**
     * 清理通知
     */
    public void clearNotifications() {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (notifications != null && notifications.size() > 0) {
                // Removal goes through the iterator so the map can shrink while being walked;
                // entries whose value is null are kept.
                for (Iterator<Long> iterator = notifications.keySet().iterator(); iterator.hasNext(); ) {
                    long key = iterator.next();
                    NotifyInfo notifyInfo = notifications.get(key);
                    if (notifyInfo != null) {
                        if (notificationManager != null) {
                            notificationManager.cancel(notifyInfo.getNotifyId());
                        }
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消通知
     */
    public void cancelNotification(int notifyId) {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (notifications != null) {
                for (Iterator<Long> iterator = notifications.keySet().iterator(); iterator.hasNext(); ) {
                    long key = iterator.next();
                    NotifyInfo notifyInfo = notifications.get(key);
                    if (notifyInfo != null) {
                        // The int id is widened to long for the comparison, so id 7 matches key
                        // 7L.
                        if (key == notifyId) {
                            iterator.remove();
                        }
                    }
                }
            }
            // The system notification is cancelled even when no map entry matched the id.
            if (notificationManager != null) {
                notificationManager.cancel(notifyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 单条清理模式下取消已记录的主通知
     */
    public void cancelSingleNotifications() {
        try {
            // Runs only when the clear type is exactly "single"; a null clear type throws and
            // lands in the catch below.
            if (PushNotifyClear.getClearType().equals("single")) {
                List<Integer> pnotifyInfos = NotifyIdTracker.getInstance().getPrimaryIds();
                if (CollectionUtils.isNotEmpty(pnotifyInfos)) {
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    for (Iterator<Integer> iterator = pnotifyInfos.iterator(); iterator.hasNext(); ) {
                        int id = iterator.next();
                        // Each id is removed from the list returned by getPrimaryIds before its
                        // notification is cancelled.
                        iterator.remove();
                        notificationManager.cancel(id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSessionResume(XSession session) {
        showingSession = session;
    }

    public static void onSessionPause(XSession session) {
        // Clears only when the paused session matches the shown one by sid and type, so a late
        // pause from an older chat does not clear a newer one that has already resumed.
        if (showingSession != null && session != null && showingSession.x_sid == session.x_sid
                && showingSession.session_type == session.session_type) {
            showingSession = null;
        }
    }

    /** True while the chat screen of this session is resumed. */
    public static boolean isSessionShowing(XSession session) {
        // The volatile field is read once so the null check and both comparisons use the same
        // session.
        XSession showing = showingSession;
        return showing != null && session != null && showing.x_sid == session.x_sid
                && showing.session_type == session.session_type;
    }
}
