package cn.galbelor.zuiyouLite.common.instance;

/**
 * Keeps the message tab's unread notification count in step as notifications are opened.
 */
public class NotifyManager {
    private static final NotifyManager INSTANCE = new NotifyManager();

    public static NotifyManager getInstance() {
        return INSTANCE;
    }

    /** An unread notification of the list was opened: one fewer is unread. */
    public void updateAsRead() {
        AppConfigHolder holder = AppConfigHolder.getInstance();
        int count = holder.getUnreadNotifyCount();
        if (count > 0) {
            holder.setNotifyUnreadCount(count - 1);
        }
        holder.dispatchUnreadChanged();
    }
}
