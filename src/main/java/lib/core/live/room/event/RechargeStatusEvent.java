package lib.core.live.room.event;

/**
 * A recharge reached a status.
 */
public class RechargeStatusEvent {
    public int status;

    public RechargeStatusEvent(int status) {
        this.status = status;
    }

    public RechargeStatusEvent() {
    }
}
