/*
 * Two public fields and no constructor, so both stay zero until assigned.
 */
package app.messages;

public class PostShareCountEvent {
    public long postId;
    public int shareCount;
}
