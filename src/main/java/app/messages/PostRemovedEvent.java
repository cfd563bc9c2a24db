/*
 * Holds one post id as a long, stored without any check.
 */
package app.messages;

public class PostRemovedEvent {
    public long postId;

    public PostRemovedEvent(long postId) {
        this.postId = postId;
    }
}
