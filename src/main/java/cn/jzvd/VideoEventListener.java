package cn.jzvd;

/**
 * Receives the player's video events (start, prepared, buffering, source change, completion,
 * error, first frame ...) for a video id, with the event's arguments (usually the url).
 */
public interface VideoEventListener {
    void onEvent(int event, long vid, Object... args);
}
