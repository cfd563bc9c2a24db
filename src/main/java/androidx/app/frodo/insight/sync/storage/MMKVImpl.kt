/*
 * Stores insight events as Parcelables in an MMKV file named by InsightCache.INSIGHT_CACHE_NAME,
 * which is opened lazily on first access. A fixed sentinel key is written when the store opens,
 * and it is hidden from allKeys and skipped by remove. Reads keep only keys that start with VIDEO
 * or HTTP and delete any other key they meet.
 */
package androidx.app.frodo.insight.sync.storage

import android.os.Parcelable

import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.entity.InsightHttpEvent

import com.tencent.mmkv.MMKV

class MMKVImpl : Cache {
    /**
     * This is lazy, so it runs after insightDefaultKey below has been assigned, even though it is
     * declared first.
     */
    private val mmkv: MMKV by lazy {
        MMKV.initialize(FrodoInsight.context)
        val mKv = MMKV.mmkvWithID(InsightCache.INSIGHT_CACHE_NAME, 1)
        if (!mKv.containsKey(insightDefaultKey)) {
            mKv.encode(insightDefaultKey, insightDefaultKey)
        }
        mKv
    }

    private val insightDefaultKey = "Insight"

    override fun allKeys(): Array<String> {
        val keys = mutableListOf<String>()
        mmkv.allKeys()?.forEach { key ->
            if (!insightDefaultKey.equals(key, true)) {
                keys.add(key)
            }
        }
        return keys.toTypedArray()
    }

    override fun get(key: String): Parcelable? {
        // Only VIDEO and HTTP entries are kept; anything else is dropped on read
        return if (key.startsWith("VIDEO") || key.startsWith("HTTP")) {
            // Both prefixes decode as InsightHttpEvent, and the match is case-sensitive, so a key
            // such as "http_1" is removed.
            mmkv.decodeParcelable(key, InsightHttpEvent::class.java)
        } else {
            remove(key)
            null
        }
    }

    override fun put(key: String, value: Parcelable?) {
        if (value == null) {
            FrodoInsight.logger.d("Insight", "key:$key  value:$value")
            mmkv.remove(key)
        } else {
            mmkv.encode(key, value)
        }
    }

    override fun remove(vararg keys: String) {
        if (keys.size == 1) {
            FrodoInsight.logger.d("Insight", "remove keys size:${keys[0]}")
        } else
            FrodoInsight.logger.d("Insight", "remove keys size:${keys.size}")
        keys.forEach { key ->
            if (!insightDefaultKey.equals(key, true)) {
                mmkv.remove(key)
            }
        }
    }

    override fun size(): Long {
        // count() also counts the sentinel key, which allKeys() leaves out.
        return mmkv.count()
    }

    override fun available(): Boolean = true

    override fun maxCacheSize(): Int = 1024
}
