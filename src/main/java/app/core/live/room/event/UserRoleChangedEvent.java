package app.core.live.room.event;

/**
 * The signed-in member's role in the room changed.
 */
public class UserRoleChangedEvent {
    public int role;

    public UserRoleChangedEvent(int role) {
        this.role = role;
    }

    public UserRoleChangedEvent() {
    }
}
