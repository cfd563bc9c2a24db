package event;

/**
 * Posted when a topic in a post's good-topic row was tapped and its detail page opened.
 */
public class TopicClickEvent {
}
