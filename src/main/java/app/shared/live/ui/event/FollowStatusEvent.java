package app.shared.live.ui.event;

/**
 * The member followed or unfollowed the anchor.
 */
public class FollowStatusEvent {
    public long mid;
    public boolean followed;

    public FollowStatusEvent(long mid, boolean followed) {
        this.mid = mid;
        this.followed = followed;
    }

    public FollowStatusEvent() {
    }
}
