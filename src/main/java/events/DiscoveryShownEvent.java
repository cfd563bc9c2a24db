package events;

/**
 * The discovery tab was shown.
 */
public class DiscoveryShownEvent {
}
