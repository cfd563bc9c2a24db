/*
 * Holds Parcelable entries in memory for the running process, implementing Cache over a
 * thread-safe ConcurrentHashMap; InsightCache uses it when MMKV is off or fails.
 */
package androidx.app.frodo.insight.sync.storage

import android.os.Parcelable

import java.util.concurrent.ConcurrentHashMap

object MemoryImpl : Cache {

    private val cache = ConcurrentHashMap<String, Parcelable>()

    init {
        cache.clear()
    }

    override fun allKeys() = cache.keys.toTypedArray()

    override fun get(key: String) = cache[key]

    override fun put(key: String, value: Parcelable?) {
        // Callers must pass a non-null value, because !! throws NullPointerException otherwise.
        cache[key] = value!!
    }

    override fun remove(vararg keys: String) {
        keys.forEach { key ->
            cache.remove(key)
        }
    }

    override fun size() = cache.size.toLong()

    override fun available() = true

    override fun maxCacheSize() = 512
}
