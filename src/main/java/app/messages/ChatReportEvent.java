/*
 * Carries one user id, set at construction but public and mutable.
 */
package app.messages;

public class ChatReportEvent {
    public long userId;

    public ChatReportEvent(long userId) {
        this.userId = userId;
    }
}
