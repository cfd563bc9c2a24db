package chatevent;

/**
 * The stored messages of the session with this x_sid have changed.
 */
public class ChatUpdateEvent {
    public final long sid;

    public ChatUpdateEvent(long sid) {
        this.sid = sid;
    }
}
