package cn.galbelor.live.controller.long_connection.actions;

/**
 * A line in the chat that asks the viewer to support the anchor in a PK.
 */
public class PkSupportAction extends UserAction {

    public PkSupportAction(long sid) {
        super(sid);
    }
}
