package app.messages;

/**
 * Asks the discovery tab for another set of recommended topics.
 */
public class TopicChangeEvent {
}
