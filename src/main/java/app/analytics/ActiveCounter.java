/*
 * Keeps one process-wide counter that any caller can raise atomically from any thread.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

public class ActiveCounter {

    public static AtomicInteger count = new AtomicInteger(0);

    public static void increment() {
        count.incrementAndGet();
    }
}
