package cn.galbelor.live.controller.long_connection.actions;

/**
 * A line in the chat that offers the first recharge.
 */
public class FirstRechargeAction extends UserAction {

    public FirstRechargeAction(long sid) {
        super(sid);
    }
}
