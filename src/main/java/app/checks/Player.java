/*
 * Playback controls: start, pause, seek, and read position, duration and state.
 */
package app.checks;

public interface Player {
    void play();
    void pause();
    void seekTo(long position);
    long getPosition();
    long getDuration();
    boolean isPlaying();
    void destroy();
}
