/*
 * Wraps an ExoMediaPlayer with a small integer state machine and a progress ticker, tied to one
 * video id. startPlayer works as a toggle. From 0, 6 or 7 it prepares or starts playback and makes
 * this the JzvdManager current player; from the paused state 5 it resumes; from the playing state
 * 3 it pauses. play and pause set the state, restart the ticker and notify the listener. The
 * ticker reports progress every 300 ms, but only while the state stays 3.
 */
package cn.jzvd;

import android.os.Handler;

public class VideoPlayer {
    /**
     * The only input to equals, so two players with the same id compare equal.
     */
    public long videoId;
    public String url;
    public PlayerListener listener;
    public int state;
    public ExoMediaPlayer media;
    /**
     * Bound to the looper of the constructing thread. startProgressTimer replaces it with a
     * handler on the calling thread's looper.
     */
    public Handler handler = new Handler();
    public int screenType = -1;

    public long lastProgress;


    public void complete() {
        // Stops the ticker first, so no progress is reported after onComplete.
        releaseHandler();
        if (listener != null) {
            listener.onComplete();
        }
        media.release2();
        // Clears the current player before reset, which then reports zero progress.
        JzvdManager.setCurrentPlayer(null);
        reset();
    }

    public void reset() {
        state = 0;
        releaseHandler();

        if (listener != null) {
            listener.onProgress(0, 0, 0);
        }
    }

    public void pause() {
        state = 5;
        startProgressTimer();
        if (listener != null) {
            listener.onPause();
        }
    }

    public void play() {
        state = 3;
        startProgressTimer();
        if (listener != null) {
            listener.onPlaying();
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the state to 0. If this instance's media is already playing and the current player
     * shares roomId, it calls startPlayer(false). That completes any other current player and
     * starts the existing media without preparing it again.
     */
    public void setUp(String url, long roomId, int screenType) {
        this.url = url;
        this.videoId = roomId;
        this.screenType = screenType;
        reset();

        if (media != null && media.isPlaying() && JzvdManager.getCurrentPlayer() != null && roomId == JzvdManager.getCurrentPlayer().videoId) {
            startPlayer(false);
        }
    }

    public void startVideo() {
        startPlayer(true);
    }

        /*
    URL has been updated, then startPlayer
     */

    public void startPlayer(boolean isUrlUpdate) {
        // Created once and then reused; complete and the URL-update path release it but keep the
        // object.
        if (media == null) {
            media = new ExoMediaPlayer();
        }
        // states 6 and 7 start over like the idle state 0
        if (state == 0 || state == 6 || state == 7) {
            if (isUrlUpdate) {
                // Prepare failures are printed, and the player is then neither made current nor
                // marked playing.
                JzvdManager.releaseCurrent();
                media.release2();
                media.url = url;
                try {
                    media.prepare2();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // Any other current player is completed before this one takes over.
                VideoPlayer cur = JzvdManager.getCurrentPlayer();
                if (cur != null && cur != this) {
                    cur.complete();
                }
                media.start2();
            }
            JzvdManager.setCurrentPlayer(this);
            play();

        } else if (state == 5) {
            media.start2();
            play();
        } else if (state == 3) {
            media.pause();
            pause();
        }
    }

    /**
     * Cancels any pending tick, then posts one immediately. pause also calls this, and there the
     * first tick sees state 5 and stops, which ends the loop.
     */
    public final void startProgressTimer() {
        releaseHandler();
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == 3) {
                    long progress = getCurrentPosition();
                    long duration = getDuration();
                    long denominator = duration == 0 ? 1 : duration;
                    // Example: position 1,500 of 6,000 gives 25. A zero duration divides by 1, so
                    // the percent becomes 100 times the position.
                    int percent = (int) (100 * progress / denominator);
                    lastProgress = progress;
                    if (listener != null) {
                        listener.onProgress(progress, duration, percent);
                    }
                    // Reschedules itself; the loop ends once the state leaves 3 or releaseHandler
                    // removes the callback.
                    handler.postDelayed(this, 300);
                }
            }
        }, 0);
    }

    public interface PlayerListener {
        void onProgress(long progress, long duration, int percent);

        void onComplete();

        void onPlaying();

        void onPause();


    }

    /**
     * Nulls the handler after removing its callbacks, so startProgressTimer must create a new one
     * before posting.
     */
    public final void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VideoPlayer))
            return false;
        return videoId == ((VideoPlayer) obj).videoId;
    }

    /**
     * Returns 0 when no media exists or the media throws IllegalStateException; getDuration below
     * does the same.
     */
    public final long getCurrentPosition() {
        try {
            if (media != null) {
                return media.getCurrentPosition();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public final long getDuration() {
        try {
            if (media != null) {
                return media.getDuration2();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0L;
    }
}
