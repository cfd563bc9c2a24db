package lib.shared.core.player.state;

/**
 * What a stream's view shows over the picture: a state (loading, the anchor away, an error) with
 * an image and text, the stream's cover, whether video and sound are on.
 */
public interface StreamStateView {

    void showStreamState(String img, CharSequence msg);

    void dismissStreamState();

    void setStreamCover(String coverUrl);

    void showVideoEnable(boolean enable);

    default void showAudioEnable(boolean enable) {
    }

    default void showStreamState(int iconRes, CharSequence msg) {
        showStreamState(iconRes == 0 ? null : "res:///" + iconRes, msg);
    }

    /** A state with text only; null text shows the bare state. */
    default void showStreamState(CharSequence msg) {
        showStreamState((String) null, msg);
    }
}
