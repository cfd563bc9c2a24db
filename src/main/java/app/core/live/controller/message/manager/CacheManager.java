package app.core.live.controller.message.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the room's long connection keeps for the current room; cleared when the room changes.
 */
public class CacheManager {

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void clear() {
        values.clear();
    }
}
