package messages;

/**
 * An install campaign asked for the status tab.
 */
public class WaAdSelectStatusEvent {
}
