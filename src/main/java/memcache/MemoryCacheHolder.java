package memcache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's in-memory data cache, emptied when memory runs low.
 */
public final class MemoryCacheHolder {
    private static final Map<String, Object> cache = new ConcurrentHashMap<>();
    private static volatile boolean enabled = true;

    private MemoryCacheHolder() {
    }

    public static Map<String, Object> getCache() {
        return cache;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
