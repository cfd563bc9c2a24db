package app.core.live.room.event;

/**
 * The room's long connection could not be kept; the room shows why.
 */
public class ConnectFailedEvent {
    public long sid;
    public String title;
    public String message;
    public String text;

    public ConnectFailedEvent(long sid) {
        this.sid = sid;
    }

    public ConnectFailedEvent() {
    }
}
