package lib.sdk.live.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a tap through only when the same key (a view id, a member id) was not let through in the
 * last half second.
 */
public final class ClickDebounceUtils {

    private static final long INTERVAL_MS = 500;
    private static final Map<Long, Long> last = new HashMap<>();

    private ClickDebounceUtils() {
    }

    public static boolean isClickAllowed(int key) {
        return isClickAllowed((long) key);
    }

    public static synchronized boolean isClickAllowed(long key) {
        long now = System.currentTimeMillis();
        Long before = last.get(key);
        if (before != null && now - before < INTERVAL_MS) return false;
        last.put(key, now);
        return true;
    }

    public static boolean isValidClick(int key) {
        return isValidClick((long) key);
    }

    public static boolean isValidClick(long key) {
        return isClickAllowed(key);
    }

    public static boolean isClickValid(int key) {
        return isClickAllowed(key);
    }

    public static boolean canClick(long key) {
        return isClickAllowed(key);
    }
}
