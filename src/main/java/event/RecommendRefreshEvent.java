package event;

/**
 * Asks the discovery tab to reload.
 */
public class RecommendRefreshEvent {
}
