/*
 * Repeats a task on the main thread: start schedules the first run one period later, and each run
 * schedules the next until stop removes it.
 */
package app.module.live.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task every period on the main thread between start and stop.
 */
public class LiveTimer {

    private final long periodMs;
    private final Runnable task;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            task.run();
            handler.postDelayed(this, periodMs);
        }
    };

    public LiveTimer(long periodMs, Runnable task) {
        this.periodMs = periodMs;
        this.task = task;
    }

    public void start() {
        // Clearing first stops repeated start calls from running two tick chains at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, periodMs);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
