/*
 * Carries one flag, public and still settable after the event is built.
 */
package app.messages;

public class ChatPopupDismissEvent {
    public boolean dismissed;

    public ChatPopupDismissEvent(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
