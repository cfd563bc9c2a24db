package schedulers;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler that network, disk and other blocking work subscribes on: RxJava's io pool.
 */
public final class IoScheduler {
    private IoScheduler() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return io();
    }

    public static Scheduler getScheduler() {
        return io();
    }

    public static Scheduler getIoScheduler() {
        return io();
    }

    public static Scheduler scheduler() {
        return io();
    }

    public static Scheduler getInstance() {
        return io();
    }
}
