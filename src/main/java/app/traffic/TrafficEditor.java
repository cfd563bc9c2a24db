/*
 * Collects named count maps into the daily store, then persists them through apply.
 */
package app.traffic;

import java.util.concurrent.ConcurrentHashMap;

public interface TrafficEditor {
    TrafficEditor putCounts(String key, ConcurrentHashMap<String, Long> value);
    void apply();
}
