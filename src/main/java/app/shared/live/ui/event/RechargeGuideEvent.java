package app.shared.live.ui.event;

/**
 * Asks the room to offer a recharge.
 */
public class RechargeGuideEvent {
    public String from;

    public RechargeGuideEvent(String from) {
        this.from = from;
    }

    public RechargeGuideEvent() {
    }
}
