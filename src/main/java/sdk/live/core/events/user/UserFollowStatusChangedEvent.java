/*
 * Carries a user's mid and new follow state; from stays 0 when the two-argument or empty
 * constructor is used.
 */
package sdk.live.core.events.user;

/**
 * A follow changed in a room.
 */
public class UserFollowStatusChangedEvent {
    public long mid;
    public boolean followed;
    public int from;

    public UserFollowStatusChangedEvent(long mid, boolean followed) {
        this.mid = mid;
        this.followed = followed;
    }

    public UserFollowStatusChangedEvent(long mid, boolean followed, int from) {
        this.mid = mid;
        this.followed = followed;
        this.from = from;
    }

    public UserFollowStatusChangedEvent() {
    }
}
