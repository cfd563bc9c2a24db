package base.common.live.panel.event;

/**
 * The treasure box panel closed.
 */
public class BoxDismissEvent {
}
