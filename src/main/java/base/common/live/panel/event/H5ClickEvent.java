package base.common.live.panel.event;

/**
 * A web panel of the room was tapped.
 */
public class H5ClickEvent {
}
