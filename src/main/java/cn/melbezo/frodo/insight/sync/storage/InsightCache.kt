/*
 * Wraps a KeyValueStore chosen on first use. It is an EmptyKeyValueStore when isEnabled is false;
 * otherwise it is a DefaultKeyValueStore, falling back to the empty store if construction throws.
 */
package cn.melbezo.frodo.insight.sync.storage

import android.os.Parcelable
import store.DefaultKeyValueStore
import store.EmptyKeyValueStore
import store.KeyValueStore

internal object InsightCache {

    private val cache: KeyValueStore by lazy {
        when {
            !isEnabled -> EmptyKeyValueStore
            else -> kotlin.runCatching {
                DefaultKeyValueStore()
            }.onFailure {
                it.printStackTrace()
                // A failed construction also turns isEnabled off. Changing isEnabled after first
                // access does not replace the store.
                isEnabled = false
            }.getOrDefault(EmptyKeyValueStore)
        }
    }

    var isEnabled = true
    fun size2(): Long {
        return cache.size()
    }

    fun getAllKeys(): Array<String>? {
        return cache.keys()
    }

    fun get2(key: String?): Parcelable? {
        return cache.get(key)
    }

    fun getMaxSize(): Long {
        return cache.maxSize()
    }

    fun put(key: String?, value: Parcelable?) {
        return cache.put(key, value)
    }

    fun remove(vararg keys: String) {
        cache.remove(*keys)
    }

}
