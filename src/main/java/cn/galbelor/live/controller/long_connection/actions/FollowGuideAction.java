package cn.galbelor.live.controller.long_connection.actions;

/**
 * A line in the chat that asks the viewer to follow the anchor; followed turns true once they do.
 */
public class FollowGuideAction extends UserAction {
    public boolean followed;

    public FollowGuideAction(long sid) {
        super(sid);
    }
}
