package common.app.live.message.event;

/**
 * The member followed or unfollowed someone from the chat.
 */
public class FollowChangedEvent {
    public long mid;
    public boolean followed;

    public FollowChangedEvent(long mid, boolean followed) {
        this.mid = mid;
        this.followed = followed;
    }

    public FollowChangedEvent() {
    }
}
