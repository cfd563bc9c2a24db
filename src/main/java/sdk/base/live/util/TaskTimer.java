package sdk.base.live.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Timed work of the live screens on the main thread: one-off tasks posted after a delay, and
 * ticking tasks that run every interval until stopped.
 */
public final class TaskTimer {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskTimer() {
    }

    /** Work that can be posted and then released: a released task no longer runs. */
    public abstract static class Task implements Runnable {
        private volatile boolean released;

        public abstract void runImp();

        @Override
        public final void run() {
            if (!released) runImp();
        }

        public void release() {
            released = true;
            HANDLER.removeCallbacks(this);
        }

        public void reset() {
            released = false;
        }

        public boolean isReleased() {
            return released;
        }
    }

    /** The same as a task, under the name the gift bullets use. */
    public abstract static class Action extends Task {
    }

    /** Work done every interval ms while ticking. */
    public abstract static class TickTask implements Runnable {
        private final long interval;
        private volatile boolean stopped;

        public TickTask(long interval) {
            this.interval = interval;
        }

        public abstract void onTick();

        @Override
        public final void run() {
            if (stopped) return;
            onTick();
            if (!stopped) HANDLER.postDelayed(this, interval);
        }

        public void stop() {
            stopped = true;
            HANDLER.removeCallbacks(this);
        }

        public long getInterval() {
            return interval;
        }
    }

    public static void postDelayed(long delayMs, Task task) {
        if (task == null) return;
        task.reset();
        HANDLER.removeCallbacks(task);
        HANDLER.postDelayed(task, delayMs);
    }

    public static void schedule(long delayMs, Task task) {
        postDelayed(delayMs, task);
    }

    public static void cancel(Task task) {
        if (task != null) HANDLER.removeCallbacks(task);
    }

    public static void startTicking(TickTask task) {
        if (task == null) return;
        task.stopped = false;
        HANDLER.removeCallbacks(task);
        HANDLER.postDelayed(task, task.getInterval());
    }

    public static void stopTicking(TickTask task) {
        if (task != null) task.stop();
    }
}
