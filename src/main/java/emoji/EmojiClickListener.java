package emoji;

/**
 * Hears the emoji picked on the chat's emoji panel.
 */
public interface EmojiClickListener {
    void onEmojiClicked(EmojiItem emoji);
}
