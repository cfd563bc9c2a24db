/*
 * A key-to-Parcelable store with bulk removal, size, capacity and availability queries; put
 * accepts null values.
 */
package androidx.app.frodo.insight.sync.storage

import android.os.Parcelable

/**
 * Where records wait for their sync.
 */
interface Cache {
    fun allKeys(): Array<String>
    fun get(key: String): Parcelable?
    fun put(key: String, value: Parcelable?)
    fun remove(vararg keys: String)
    fun size(): Long
    fun available(): Boolean
    fun maxCacheSize(): Int
}
