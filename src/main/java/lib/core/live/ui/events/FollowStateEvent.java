package lib.core.live.ui.events;

/**
 * The follow state of the anchor changed.
 */
public class FollowStateEvent {
    public long mid;
    public boolean followed;

    public FollowStateEvent(long mid, boolean followed) {
        this.mid = mid;
        this.followed = followed;
    }

    public FollowStateEvent() {
    }
}
