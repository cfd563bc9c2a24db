package cn.galbelor.live.net.data;

import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;

/**
 * A notice shown across the top of every room: a big lucky-gift win (type 1), a treasure box
 * opened (2), a general banner (3) or a general floating notice (4).
 */
public class WholeBroadcastAction {
    public static final int TYPE_LUCKY_GIFT = 1;
    public static final int TYPE_UNBOX = 2;
    public static final int TYPE_GENERAL = 3;
    public static final int TYPE_FLOATING = 4;

    public int type;
    public LuckyGiftAction giftAction;
    public UnboxActionModel unboxAction;
    public GeneralBannerActionModel generalAction;
    public GeneralFloatingModel floatingAction;
}
