/*
 * Event naming where the request to close the gift panel came from; the no-arg constructor leaves
 * it null.
 */
package base.live.core.ui.event;

/**
 * Closes the gift panel.
 */
public class GiftPanelDismissEvent {
    public String from;

    public GiftPanelDismissEvent(String from) {
        this.from = from;
    }

    public GiftPanelDismissEvent() {
    }
}
