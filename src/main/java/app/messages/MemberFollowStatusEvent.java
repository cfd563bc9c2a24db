package app.messages;

/**
 * Holds a member id and a follow status with no checks.
 */
public class MemberFollowStatusEvent {
    public long memberId;
    public int followStatus;

    public MemberFollowStatusEvent(long memberId, int followStatus) {
        this.memberId = memberId;
        this.followStatus = followStatus;
    }
}
