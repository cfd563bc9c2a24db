/*
 * Holds one unread count, stored as given with no range check.
 */
package app.messages;

public class NotifyUnreadCountEvent {
    public int unreadCount;

    public NotifyUnreadCountEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
