package events;

/**
 * Asks the main screen to open the discovery tab.
 */
public class JumpToDiscoveryEvent {
}
