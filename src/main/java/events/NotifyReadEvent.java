package events;

/**
 * A notification was opened and marked read.
 */
public class NotifyReadEvent {
}
