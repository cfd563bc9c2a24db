package common.kit.live.event.room;

/**
 * Opens the card of a member in the room.
 */
public class RoomManageClickEvent {
    public long mid;
    public String from;

    public RoomManageClickEvent(long mid, String from) {
        this.mid = mid;
        this.from = from;
    }

    public RoomManageClickEvent() {
    }
}
