package base.common.live.panel.event;

/**
 * The room's web panel closed.
 */
public class H5DismissEvent {
}
