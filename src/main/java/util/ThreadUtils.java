package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread (now or later) and sleeps the calling thread.
 */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task at once on the main thread, or posts it there from any other thread. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A posted task that does nothing once released, so a late run can't touch a dead view. */
    public abstract static class SafeRunnable implements Runnable {
        private volatile boolean released;

        @Override
        public final void run() {
            if (!released) {
                runImp();
            }
        }

        public void release() {
            released = true;
            MAIN.removeCallbacks(this);
        }

        public abstract void runImp();
    }
}
