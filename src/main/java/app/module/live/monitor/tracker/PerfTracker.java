package app.module.live.monitor.tracker;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times how long entering a room takes: from the tap on the square through the room's stages;
 * each stage is logged with the time since the tap.
 */
public final class PerfTracker {

    private static final String TAG = "live_perf";
    private static long start = -1;

    private PerfTracker() {
    }

    /** A stopwatch for one request. */
    public static final class PerfTimer {
        private final long begin = SystemClock.elapsedRealtime();

        public void logElapsed(String what) {
            Log.i(TAG, what + (SystemClock.elapsedRealtime() - begin) + "ms");
        }
    }

    public static PerfTimer startTimer() {
        return new PerfTimer();
    }

    /** Stage 0 is the tap that opens a room; it starts the clock. */
    public static void record(int stage) {
        if (stage == 0) start = SystemClock.elapsedRealtime();
        recordStage(stage);
    }

    public static void recordStage(int stage) {
        if (start < 0) return;
        Log.i(TAG, "stage " + stage + " at " + (SystemClock.elapsedRealtime() - start) + "ms");
    }

    public static void recordRoomDetail(Object screen) {
        recordStage(2);
    }

    public static void clear() {
        start = -1;
    }
}
