/*
 * Issues increasing long ids from one shared atomic counter, seeded with the clock's current
 * milliseconds at class load.
 */
package app.checks;

import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {
    public static AtomicLong idCounter = new AtomicLong(System.currentTimeMillis());
    public static long nextId() {
        return idCounter.incrementAndGet();
    }
}
