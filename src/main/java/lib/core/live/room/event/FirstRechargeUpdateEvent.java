package lib.core.live.room.event;

/**
 * The member bought the first-recharge offer (recharged), from its left or right pack.
 */
public class FirstRechargeUpdateEvent {
    public Boolean recharged;
    public boolean leftTab;

    public FirstRechargeUpdateEvent(Boolean recharged, boolean leftTab) {
        this.recharged = recharged;
        this.leftTab = leftTab;
    }

    public FirstRechargeUpdateEvent() {
    }
}
