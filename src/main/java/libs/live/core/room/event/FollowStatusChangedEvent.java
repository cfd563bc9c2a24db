/*
 * Carries mid and followed as public fields; the no-argument constructor leaves them at 0 and
 * false.
 */
package libs.live.core.room.event;

/**
 * A follow changed.
 */
public class FollowStatusChangedEvent {
    public long mid;
    public boolean followed;

    public FollowStatusChangedEvent(long mid, boolean followed) {
        this.mid = mid;
        this.followed = followed;
    }

    public FollowStatusChangedEvent() {
    }
}
