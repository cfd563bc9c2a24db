/*
 * Pairs a list position with a scroll amount; neither value is range-checked here.
 */
package app.messages;

public class HotCommentVideoExpandEvent {
    public int position;
    public int scrollBy;

    public HotCommentVideoExpandEvent(int position, int scrollBy) {
        this.position = position;
        this.scrollBy = scrollBy;
    }
}
