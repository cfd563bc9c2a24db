package app.messages;

public class MemberBlockEvent {
    public int block;
    public long memberId;

    /**
     * Arguments come as memberId then block, the reverse of the field order.
     */
    public MemberBlockEvent(long memberId, int block) {
        this.block = block;
        this.memberId = memberId;
    }
}
