package lib.common.live.ui.event;

/**
 * A PK request timed out.
 */
public class PkTimeoutEvent {
}
