package common.live.core.ui.event;

/**
 * The member followed or unfollowed someone from a room.
 */
public class EventUserFollow {
    public long mid;
    public boolean follow;

    public EventUserFollow(long mid, boolean follow) {
        this.mid = mid;
        this.follow = follow;
    }

    public EventUserFollow() {
    }
}
