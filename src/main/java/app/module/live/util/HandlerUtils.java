/*
 * Static helpers that queue and cancel Runnables on one Handler bound to the main looper, so every
 * task runs on the UI thread.
 */
package app.module.live.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks later on the main thread.
 */
public final class HandlerUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static void postDelayed(long delayMs, Runnable task) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * Cancels every pending post of this same Runnable instance.
     */
    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
