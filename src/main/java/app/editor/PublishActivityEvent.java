package app.editor;

/**
 * Sent on "event_on_open_publish_activity" when the status editor opens the post publisher.
 */
public class PublishActivityEvent {
}
