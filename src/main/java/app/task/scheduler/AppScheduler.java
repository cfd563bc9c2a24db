/*
 * Supplies one process-wide RxJava scheduler for main-thread work. getInstance creates the
 * AppScheduler lazily without locks. The constructor uses the RxAndroid hook's main-thread
 * scheduler when the hook returns one, and otherwise builds a HandlerScheduler bound to the main
 * Looper.
 */
package app.task.scheduler;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.android.plugins.RxAndroidPlugins;

import rx.Scheduler;

public final class AppScheduler {

    public final static AtomicReference<AppScheduler> instanceRef = new AtomicReference<>();
    public final Scheduler scheduler;

    public AppScheduler() {
        Scheduler scheduler = RxAndroidPlugins.getInstance().getSchedulersHook().getMainThreadScheduler();
        if(scheduler != null) {
            this.scheduler = scheduler;
        } else {
            this.scheduler = new HandlerScheduler(Looper.getMainLooper());
        }
    }

    public static Scheduler getScheduler() {
        return getInstance().scheduler;
    }

    public static Scheduler mainThread() {
        return getScheduler();
    }

    public static Scheduler scheduler() {
        return getScheduler();
    }

    public static AppScheduler getInstance() {
        for (; ; ) {
            AppScheduler appScheduler = instanceRef.get();
            if (appScheduler != null) {
                return appScheduler;
            }
            appScheduler = new AppScheduler();
            // If another thread stored its instance first, the compare-and-set fails and the next
            // pass returns the stored one, so every caller shares a single scheduler and the extra
            // instance is dropped.
            if (instanceRef.compareAndSet(null, appScheduler)) {
                return appScheduler;
            }
        }
    }
}
