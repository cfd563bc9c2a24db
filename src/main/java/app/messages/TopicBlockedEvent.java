/*
 * Holds one topic id as a long, stored without checks.
 */
package app.messages;

public class TopicBlockedEvent {
    public long topicId;

    public TopicBlockedEvent(long topicId) {
        this.topicId = topicId;
    }
}
