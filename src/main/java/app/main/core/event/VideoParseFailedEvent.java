package app.main.core.event;

/**
 * The player could not decode a video; pages showing it fall back to another format.
 */
public class VideoParseFailedEvent {
}
