package app.checks;

/**
 * All callbacks arrive on the main thread through EditorHandler. onProgress repeats about every 15
 * ms while ticks are pending.
 */
public interface PlaybackListener {

    /**
     * Called when the player has been prepared.
     */
    void onPrepared();

    /**
     * Called periodically to report the current playback progress.
     *
     * @param position The current playback position.
     * @param duration The total duration.
     */
    void onProgress(long position, long duration);

    /**
     * Called when playback has started.
     */
    void onPlay();

    /**
     * Called when playback is paused.
     */
    void onPause();

    /**
     * Called after the player has been seeked to a new position.
     */
    void onSeek();

    /**
     * Posted by requestStop, which does not stop the clock itself.
     */
    void onStop();
}
