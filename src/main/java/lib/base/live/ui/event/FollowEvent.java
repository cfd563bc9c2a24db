package lib.base.live.ui.event;

/**
 * The member followed or unfollowed the anchor.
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
