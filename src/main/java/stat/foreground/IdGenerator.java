/*
 * Produces string ids of the form "<wall millis>_<n>", where n comes from a static AtomicLong, so
 * two ids made in the same millisecond still differ. The holder class creates the shared instance
 * on first use.
 */
package stat.foreground;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {

    public static class IdGeneratorHolder {
        public static final IdGenerator INSTANCE = new IdGenerator();

        public static IdGenerator getInstance() {
            return INSTANCE;
        }
    }

    public static AtomicLong counter = new AtomicLong();

    public String nextId() {
        return System.currentTimeMillis() + "_" + counter.incrementAndGet();
    }

    public static IdGenerator getInstance() {
        return IdGeneratorHolder.getInstance();
    }
}
