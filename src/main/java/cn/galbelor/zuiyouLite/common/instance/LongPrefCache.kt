/*
 * Keeps an in-memory copy of the long values in a private preferences file, loaded once when the
 * object is first used, so reads never touch disk.
 */
package cn.galbelor.zuiyouLite.common.instance

import android.content.Context
import cn.galbelor.base.BaseApplication

object LongPrefCache {

    private val cache: HashMap<String, Long> = HashMap()

    private val prefs = BaseApplication.getAppContext().getSharedPreferences("sp_long_pool", Context.MODE_PRIVATE)


    /**
     * Entries of any other type in the file are skipped.
     */
    init {
        for ((key, value) in prefs.all) {
            if (value is Long) {
                cache[key] = value
            }
        }
    }

    /**
     * Answers only from the map, so file changes made outside putLong2 after loading are not seen.
     */
    fun getLong(key: String, defaultValue: Long): Long {
        return cache[key] ?: defaultValue
    }

    /**
     * Writes the value to preferences in the background and updates the in-memory cache.
     */
    fun putLong2(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
        cache[key] = value
    }
}
