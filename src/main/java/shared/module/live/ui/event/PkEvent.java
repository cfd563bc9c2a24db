package shared.module.live.ui.event;

/**
 * A PK changed.
 */
public class PkEvent {
}
