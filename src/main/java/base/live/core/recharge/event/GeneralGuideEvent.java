package base.live.core.recharge.event;

/**
 * A guide line of the chat was tapped.
 */
public class GeneralGuideEvent {
}
