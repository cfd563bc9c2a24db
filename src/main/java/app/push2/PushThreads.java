/*
 * Lazily creates one shared background HandlerThread for push work and offers posting, delayed
 * posting and cancelling through its SafeHandler.
 */
package app.push2;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.os.HandlerThread;

public final class PushThreads {
    public volatile static PushHandlerThread thread;

    public static PushHandlerThread getThread() {
        // Double-checked creation: the volatile field publishes the finished thread, and the class
        // lock lets only one caller build it.
        if (thread == null) {
            synchronized (PushHandlerThread.class) {
                if (thread == null) {
                    thread = new PushHandlerThread("PHT", THREAD_PRIORITY_BACKGROUND);
                }
            }
        }

        return thread;
    }

    public static class PushHandlerThread extends HandlerThread {
        public final SafeHandler handler;

        public PushHandlerThread(String name, int priority) {
            super(name, priority);
            // Must come before getLooper, which waits for the started thread to prepare its looper
            // and returns null if the thread is not alive.
            start();
            handler = new SafeHandler(getLooper());
        }

        public void post(Runnable r) {
            handler.post(r);
        }

        public void postDelayed(Runnable r, long delay) {
            handler.postDelayed(r, delay);
        }

        public void cancel(Runnable r) {
            handler.removeCallbacks(r);
        }
    }
}
