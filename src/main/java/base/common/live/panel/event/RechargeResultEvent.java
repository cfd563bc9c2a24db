package base.common.live.panel.event;

/**
 * A recharge ended: 1 paid, anything else not.
 */
public class RechargeResultEvent {
    public int status;

    public RechargeResultEvent(int status) {
        this.status = status;
    }

    public RechargeResultEvent() {
    }
}
