package base.common.live.panel.event;

/**
 * Closes the room's open panels.
 */
public class CloseEvent {
}
