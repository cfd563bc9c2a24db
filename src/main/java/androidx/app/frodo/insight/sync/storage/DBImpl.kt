/*
 * Keeps Parcelable values in a process-wide ConcurrentHashMap behind the Cache interface, so
 * entries last only as long as the process does.
 */
package androidx.app.frodo.insight.sync.storage

import android.os.Parcelable

import java.util.concurrent.ConcurrentHashMap

object DBImpl : Cache {

    private val cache = ConcurrentHashMap<String, Parcelable>()

    init {
        cache.clear()
    }

    override fun allKeys() = cache.keys.toTypedArray()

    override fun get(key: String) = cache[key]

    override fun put(key: String, value: Parcelable?) {
        // ConcurrentHashMap cannot hold null, so !! turns a null value into a NullPointerException
        // before anything is stored.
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
