package lib.live.common.message.event;

/**
 * Asks the chat to hide its emoji panel.
 */
public class HideEmojiPanelEvent {
}
