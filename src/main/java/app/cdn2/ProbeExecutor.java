/*
 * Provides one shared thread pool for probe work. It rebuilds the pool on demand when a shut-down
 * pool receives a task. getInstance also creates a main-looper Handler the first time it is
 * called.
 */
package app.cdn2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ProbeExecutor {

    public ThreadPoolExecutor executor;
    public volatile static ProbeExecutor instance = new ProbeExecutor();
    public volatile static Handler mainHandler;

    public ProbeExecutor() {
        createExecutor();
    }

    public static ProbeExecutor getInstance() {
        if (mainHandler == null) {
            synchronized (ProbeExecutor.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }

    public final void createExecutor() {
        // One core thread, unbounded maximum, 60-second idle timeout and a queue of four. While
        // one task runs, the next four wait in the queue, and a sixth starts a new thread.
        executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60L,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(4),
                new RejectedExecutionHandler() {

                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // 拒绝执行任务时不做处理
                    }
                });
    }

    public void shutdown() {
        try {
            if (executor != null && !executor.isShutdown()) {
                // shutdownNow runs only when threads are busy; an idle pool is left running.
                if (executor.getActiveCount() > 0) {
                    executor.shutdownNow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Future<?> submit(Runnable task) {
        try {
            if (executor != null) {
                // Locking on this makes the shut-down check and the rebuild happen together. Two
                // concurrent submits therefore cannot both replace the pool.
                synchronized (this) {
                    if (executor.isShutdown()) {
                        createExecutor();
                    }
                    return executor.submit(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when no pool exists or submission threw.
        return null;
    }

}
