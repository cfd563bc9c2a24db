package events;

/**
 * The unread counts have changed; the main screen redraws the message tab's badge.
 */
public class ResetUnreadMsgEvent {
}
