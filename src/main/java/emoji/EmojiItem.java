package emoji;

/**
 * One emoji of the chat's emoji panel.
 */
public class EmojiItem {
    private final String emoji;

    public EmojiItem(int codePoint) {
        this.emoji = new String(Character.toChars(codePoint));
    }

    /** The text the emoji puts into the message. */
    public String getEmoji() {
        return emoji;
    }

    /** The text the panel's cell shows. */
    public String getEmojiText() {
        return emoji;
    }
}
