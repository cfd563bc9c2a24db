package msgevents;

/**
 * A read notification was removed from the message tab.
 */
public class ReadNotifyRemovedEvent {
}
