package sdk.live.core.ui.event;

/**
 * The treasure box animation should play.
 */
public class BoxAnimEvent {
}
