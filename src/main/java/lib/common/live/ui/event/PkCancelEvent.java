package lib.common.live.ui.event;

/**
 * The inviting anchor took back its PK invitation.
 */
public class PkCancelEvent {
}
