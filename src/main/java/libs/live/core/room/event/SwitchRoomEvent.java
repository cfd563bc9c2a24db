package libs.live.core.room.event;

/**
 * Asks the room screen to switch to a room.
 */
public class SwitchRoomEvent {
    public long sid;

    public SwitchRoomEvent(long sid) {
        this.sid = sid;
    }

    public SwitchRoomEvent() {
    }
}
