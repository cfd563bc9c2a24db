package app.common.core.ui.reply;

/**
 * How replies show under a comment: 0 in the list under their comment, any other value as a
 * preview on the comment that opens the replies in a half-screen dialog.
 */
public class ReplyDisplayConfig {
    public static int displayMode = 0;
}
