package events;

/**
 * The message tab's notifications changed; views showing them refresh.
 */
public class NotifyRefreshEvent {
}
