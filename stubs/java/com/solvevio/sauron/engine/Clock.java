// Stand-in for the maker's video render engine (Sauron, no registry serves it): the playback clock.
// It counts time on the main thread and tells its listener the position on each frame.
package com.solvevio.sauron.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Clock {
    public interface Listener {
        long getTotalDuration();

        void setMuteAt(long position, boolean isMuted);

        void requestStop();

        void onTimelineStop();

        void restartPlayback();
    }

    private static final long FRAME_MS = 33;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long basePosition;
    private long startedAt;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long position = getPosition();
            long total = listener.getTotalDuration();
            if (total > 0 && position >= total) {
                stop();
                basePosition = total;
                listener.onTimelineStop();
                listener.requestStop();
                return;
            }
            listener.setMuteAt(position, false);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public Clock(Listener listener) {
        this.listener = listener;
    }

    public void play() {
        if (playing) return;
        if (listener.getTotalDuration() > 0 && basePosition >= listener.getTotalDuration()) basePosition = 0;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        handler.post(tick);
    }

    public void stop() {
        if (playing) basePosition = getPosition();
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void seekTo(long position) {
        basePosition = Math.max(0, position);
        startedAt = SystemClock.uptimeMillis();
    }

    public long getPosition() {
        return playing ? basePosition + SystemClock.uptimeMillis() - startedAt : basePosition;
    }

    public boolean isPlaying() {
        return playing;
    }
}
