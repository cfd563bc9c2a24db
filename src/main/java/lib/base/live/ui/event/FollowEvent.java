package lib.base.live.ui.event;

/**
 * The member followed or unfollowed the anchor (mid); with no mid, asks to follow the room's anchor
 * (the free-coin tasks' Follow).
 */
public class FollowEvent {
    public long mid;
    public boolean followed;

    public FollowEvent(long mid, boolean followed) {
        this.mid = mid;
        this.followed = followed;
    }

    public FollowEvent() {
    }
}
