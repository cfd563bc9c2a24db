/*
 * Declares the playback contract that VideoPlayer implements: starting sources for a caller-chosen
 * key, pausing and resuming, seeking, muting, and reporting progress and state to registered
 * listeners.
 */
package app.player3;

import android.view.TextureView;

import java.util.LinkedHashMap;

public interface VideoController {

    void setMuted(boolean isMuted);

    /**
     * In VideoPlayer the map values are tried in insertion order, each one taking over when the
     * previous one fails, and the video is drawn on the given view.
     */
    void playUrls(@androidx.annotation.NonNull java.util.LinkedHashMap<String, String> urlMap, int uriMode, long key, @androidx.annotation.NonNull ProgressListener listener, @androidx.annotation.NonNull TextureView view);

    void addChangeListener(@androidx.annotation.NonNull ChangeListener changeListener);

    void complete();

    long getPlayedSeconds();

    void resume();

    void removeChangeListener(@androidx.annotation.NonNull ChangeListener changeListener);

    /**
     * VideoPlayer only warms its data cache for the map's "URL_KEY_DEFAULT" entry and does not
     * start playback.
     */
    void preload2(@androidx.annotation.NonNull LinkedHashMap<String, String> urlMap);

    long getCurrentPosition();

    long getDuration();

    long getPlayKey();

    void addProgressListener(long key, @androidx.annotation.NonNull ProgressListener listener);

    void setPausable(boolean pausable);

    void playUrl(@androidx.annotation.NonNull String url, int uriMode, long key, @androidx.annotation.NonNull ProgressListener listener);

    void setPlayerPlayWhenReady(boolean playWhenReady);

    void removeProgressListener(@androidx.annotation.NonNull ProgressListener listener);

    void pause();

    void release();

    /**
     * VideoPlayer reads position as a percentage of the duration, not as milliseconds.
     */
    void seekTo(int position);

    void start();

    interface ChangeListener {
        /**
         * VideoPlayer sends type 1 after a mute change.
         */
        void onChange(int type);
    }

    interface ProgressListener {
        void onProgress(long currentMillis, int playedPercent);

        /**
         * VideoPlayer passes its state codes: 0 idle, 1 buffering, 2 playing, 3 paused, 4 ended, 5
         * error, 6 done.
         */
        void onStateChange(int state);
    }


}
