/*
 * Keeps API events as JSON strings in a key-value cache and hands them back in batches. saveAll
 * writes events, and drainEvents reads, parses and removes the first 10 or 20 keys; both run under
 * one ReentrantLock. removeEvents locks it again from inside drainEvents, which reentrancy allows.
 */
package apm

import android.text.TextUtils
import app.netcache.MmkvCache
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock

internal object ApiEventCache {
    private val cache: MmkvCache = MmkvCache.getInstance()
    val lock = ReentrantLock()

    fun saveEvent(key: String?, value: JSONObject?) {
        if (!TextUtils.isEmpty(key) && value != null) {
            // Once totalSize reaches maxKeyLength, new events are dropped rather than replacing
            // stored ones.
            if (cache.totalSize >= cache.maxKeyLength) {
                return
            }
            cache.putString(key, value.toString())
        }
    }

    fun saveAll(map: Map<String?, JSONObject?>) {
        try {
            lock.lock()
            if (map.isEmpty()) {
                return
            }
            for ((key, event) in map) {
                saveEvent(key, event)
            }
        } finally {
            lock.unlock()
        }
    }

    fun drainEvents(): JSONArray? {
        try {
            lock.lock()
            val size = cache.totalSize
            if (size == 0L) {
                return null
            }
            // Batches grow when the cache is over half full: with maxKeyLength 1000, a size of 600
            // drains 20 keys and a size of 400 drains 10.
            val keyLimit = if (size > cache.maxKeyLength / 2) 20 else 10
            val keys = cache.allKeys()
            if (keys == null || keys.size == 0) {
                return null
            }
            val limit = Math.min(keyLimit, keys.size)
            val targetKeys = keys.copyOfRange(0, limit)
            val events = JSONArray()
            for (key in targetKeys) {
                events.put(JSONObject(cache.getString(key)))
            }
            removeEvents(targetKeys)
            return events
        } finally {
            lock.unlock()
        }
    }

    fun removeEvents(keys: Array<String?>?) {
        try {
            lock.lock()
            cache.removeKeys(keys)
        } finally {
            lock.unlock()
        }
    }
}
