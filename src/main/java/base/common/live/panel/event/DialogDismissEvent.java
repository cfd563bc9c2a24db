/*
 * Event naming the type of the dialog that closed; the no-arg constructor leaves type at 0.
 */
package base.common.live.panel.event;

/**
 * A room dialog closed.
 */
public class DialogDismissEvent {
    public int type;

    public DialogDismissEvent(int type) {
        this.type = type;
    }

    public DialogDismissEvent() {
    }
}
