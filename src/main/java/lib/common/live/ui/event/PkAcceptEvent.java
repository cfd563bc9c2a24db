package lib.common.live.ui.event;

/**
 * The invited anchor accepted a PK invitation.
 */
public class PkAcceptEvent {
}
