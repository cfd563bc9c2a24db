package lib.common.live.ui.event;

/**
 * A PK request was refused.
 */
public class PkRejectEvent {
}
