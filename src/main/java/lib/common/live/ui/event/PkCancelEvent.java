package lib.common.live.ui.event;

/**
 * A PK request was cancelled.
 */
public class PkCancelEvent {
}
