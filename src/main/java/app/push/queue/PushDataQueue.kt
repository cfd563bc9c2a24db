/*
 * A process-wide queue of JSON push entries, stored as strings under keys in MmkvCache. putAll and
 * addEntry write entries, and takeBatch reads a batch, parses it, deletes it and returns it.
 * Because the shared lock is reentrant, takeBatch and putAll can call removeKeys and addEntry
 * while they already hold it.
 */
package app.push.queue

import app.cache.MmkvCache
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.min

object PushDataQueue {

    private val storage = MmkvCache.getInstance()

    val lock = ReentrantLock()

    fun takeBatch(): JSONArray? {
        try {
            lock.lock()
            val count = storage.getCount()
            if (count == 0L) {
                return null
            }
            // Take a larger batch when storage is more than half full
            val batchSize = if (count > storage.getMaxSize() / 2) {
                // For example, with a max size of 100, a count of 51 takes 20 entries and a count
                // of 50 takes 10.
                20
            } else {
                10
            }
            val allKeys = storage.getAllKeys()
            if (allKeys.isNullOrEmpty()) {
                return null
            }
            // Caps the batch at the number of keys actually present; keys are taken in the order
            // getAllKeys returns them.
            val realBatchSize = min(batchSize, allKeys.size)
            val batchKeys = allKeys.copyOfRange(0, realBatchSize)
            val result = JSONArray()
            batchKeys.forEach { key ->
                result.put(JSONObject(storage.getString(key)))
            }
            // Removed only after every value has been parsed, so a parse failure leaves the whole
            // batch in storage.
            removeKeys(batchKeys)
            return result
        } finally {
            lock.unlock()
        }
    }

    fun putAll(map: Map<String, JSONObject>) {
        try {
            lock.lock()
            if (map.isEmpty()) {
                return
            }
            map.forEach { (key, value) ->
                addEntry(key, value)
            }
        } finally {
            lock.unlock()
        }
    }

    fun addEntry(key: String?, value: JSONObject?) {
        // Blank keys and null values are dropped without any signal to the caller.
        if (key.isNullOrEmpty()) {
            return
        }
        if (value == null) {
            return
        }
        // Once the cache holds its max count, new entries are silently discarded and nothing older
        // is evicted.
        if (storage.getCount() >= storage.getMaxSize()) {
            return
        }
        storage.putString(key, value.toString())
    }

    fun removeKeys(keys: Array<String>?) {
        try {
            lock.lock()
            storage.removeKeys(keys)
        } finally {
            lock.unlock()
        }
    }
}
