package common.live.core.ui.event;

/**
 * The room's end screen closes; it may name the next anchor to move to.
 */
public class EventPlayEndClose {
    public long next_anchor;
    public String next_anchor_name;
    public long time_left;
    public cn.galbelor.live.room.type.livehouse.model.LiveHouseJumpInfo jumpInfo;
}
