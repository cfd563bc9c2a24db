/*
 * Event naming where a recharge request came from and which action it carries; the no-arg
 * constructor leaves both null.
 */
package base.common.live.panel.event;

/**
 * The member asked to recharge coins.
 */
public class RechargeClickEvent {
    public String from;
    public String action;

    public RechargeClickEvent(String from, String action) {
        this.from = from;
        this.action = action;
    }

    public RechargeClickEvent() {
    }
}
