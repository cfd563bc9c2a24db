package lib.common.live.data.event.comment;

/**
 * The quick comments were shown or hidden.
 */
public class QuickCommentsVisibilityEvent {
    public boolean visible;

    public QuickCommentsVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public QuickCommentsVisibilityEvent() {
    }
}
