package app.shared.live.feature.event;

/**
 * Shows the room's guide.
 */
public class GuideEvent {
}
