package messages;

/**
 * The app came back to the front.
 */
public class AppForegroundEvent {
}
