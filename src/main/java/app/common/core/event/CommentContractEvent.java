package app.common.core.event;

/**
 * A long comment was folded back: the list listPosition scrolls to its row itemPosition.
 */
public class CommentContractEvent {
    public final int listPosition;
    public final int itemPosition;

    public CommentContractEvent(int listPosition, int itemPosition) {
        this.listPosition = listPosition;
        this.itemPosition = itemPosition;
    }
}
