/*
 * A single shared instance runs tasks either on the main looper's handler or on a cached
 * background thread pool.
 */
package com.solvevio.liveeventbus.liveevent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a background thread.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The pool makes threads on demand and reuses idle ones, so background tasks have no fixed
     * order.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(Runnable runnable) {
        // Queued on the main looper even when the caller is already on the main thread.
        mainHandler.post(runnable);
    }

    public void execute(Runnable runnable) {
        background.execute(runnable);
    }
}
