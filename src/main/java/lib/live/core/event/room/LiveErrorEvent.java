/*
 * Carries a room's load-failure message together with that room's sid.
 */
package lib.live.core.event.room;

/**
 * A room failed to load.
 */
public class LiveErrorEvent {
    public String message;
    public long sid;

    public LiveErrorEvent(String message, long sid) {
        this.message = message;
        this.sid = sid;
    }

    public LiveErrorEvent() {
    }
}
