/*
 * Builds thread factories that name threads from a prefix and a per-factory count, with a chosen
 * daemon flag.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factories that name their threads "name-1", "name-2", ...
 */
public final class ThreadFactories {
    private ThreadFactories() {
    }

    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        // Each factory has its own counter, so two factories with one name both start at name-1.
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(daemon);
            return thread;
        };
    }
}
