package lib.core.live.ui.event;

/**
 * Asks the room screen to move to another room.
 */
public class EnterLiveRoomEvent {
    public long sid;

    public EnterLiveRoomEvent(long sid) {
        this.sid = sid;
    }

    public EnterLiveRoomEvent() {
    }
}
