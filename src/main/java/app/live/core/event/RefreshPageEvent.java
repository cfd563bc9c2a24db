package app.live.core.event;

/**
 * Asks the live square to reload its current page.
 */
public class RefreshPageEvent {
}
