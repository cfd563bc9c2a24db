/*
 * Sends every cache call to one backend picked on first use: MMKV, or memory when MMKV is turned
 * off or fails.
 */
package androidx.app.frodo.insight.sync.storage

import android.os.Parcelable

object InsightCache {
    const val INSIGHT_CACHE_NAME = "insight.dat"
    var useMMKV = true

    // Falls back to the in-memory cache when MMKV is disabled or fails to initialize
    private val cache by lazy {
        if (!useMMKV) {
            MemoryImpl
        } else {
            try {
                // Calling size() forces MMKV's lazy setup here, so a failure surfaces inside this
                // try.
                MMKVImpl().also { it.size() }
            } catch (e: Throwable) {
                e.printStackTrace()
                useMMKV = false
                MemoryImpl
            }
        }
    }

    fun allKeys() = cache.allKeys()

    fun get(key: String) = cache.get(key)

    fun maxCacheSize() = cache.maxCacheSize().toLong()

    fun put(key: String, value: Parcelable?) {
        // The check is strict: with MemoryImpl at 512 entries the put still runs and reaches 513,
        // and later puts are dropped silently.
        if (size() > maxCacheSize()) return
        cache.put(key, value)
    }

    fun remove(vararg keys: String?) {
        cache.remove(*keys.filterNotNull().toTypedArray())
    }

    fun size() = cache.size()
}
