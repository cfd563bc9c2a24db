/*
 * Holds one page index int, stored with no range check.
 */
package app.messages;

public class TopicSquarePageShownEvent {
    public int pageIndex;

    public TopicSquarePageShownEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
