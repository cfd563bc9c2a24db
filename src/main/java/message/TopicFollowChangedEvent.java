package message;

/**
 * The topics a member follows changed on the discovery tab.
 */
public class TopicFollowChangedEvent {
}
