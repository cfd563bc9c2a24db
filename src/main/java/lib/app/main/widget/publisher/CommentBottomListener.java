package lib.app.main.widget.publisher;

/**
 * Taps on the comment bottom bar, handled by the comment editor.
 */
public interface CommentBottomListener {
    void onBottomEditClick();

    void onBottomSendClick();

    void onBottomEmojiClick();

    void onBottomCollectClick();
}
