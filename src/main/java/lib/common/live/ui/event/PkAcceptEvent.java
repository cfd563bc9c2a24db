package lib.common.live.ui.event;

/**
 * The anchor accepted a PK.
 */
public class PkAcceptEvent {
}
