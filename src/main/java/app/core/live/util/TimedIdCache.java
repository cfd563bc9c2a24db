/*
 * Stores each id with the time it was last added, oldest first. Every add and contains call drops
 * expired ids first, under the instance lock.
 */
package app.core.live.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers ids for a while: an id added is contained until ttlMs have passed.
 */
public class TimedIdCache {

    private final long ttlMs;
    private final Map<String, Long> added = new LinkedHashMap<>();

    public TimedIdCache(long ttlMs) {
        this.ttlMs = ttlMs;
    }

    public synchronized void add(String id) {
        if (id == null) return;
        expire();
        // LinkedHashMap keeps a re-put key in its old place, so removing it first moves the id to
        // the end and keeps the map ordered oldest first.
        added.remove(id);
        added.put(id, System.currentTimeMillis());
    }

    public synchronized boolean contains(String id) {
        if (id == null) return false;
        expire();
        return added.containsKey(id);
    }

    private void expire() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Long>> it = added.entrySet().iterator();
        while (it.hasNext()) {
            // Because entries are oldest first, the scan stops at the first unexpired one. With
            // ttlMs 1000, an id added at 5000 is gone from 6000 on.
            if (now - it.next().getValue() >= ttlMs) it.remove();
            else break;
        }
    }
}
