package lib.live.core.event.recharge;

/**
 * A recharge event with its status.
 */
public class RechargeEvent {
    public int status;

    public RechargeEvent(int status) {
        this.status = status;
    }

    public RechargeEvent() {
    }
}
