package lib.core.live.ui.event;

/**
 * A broadcast's animation ended.
 */
public class BroadcastAnimEndEvent {
}
