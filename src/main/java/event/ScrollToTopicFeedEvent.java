package event;

/**
 * Asks the discovery tab to scroll to its topic feed.
 */
public class ScrollToTopicFeedEvent {
}
