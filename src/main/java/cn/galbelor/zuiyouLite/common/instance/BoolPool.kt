/*
 * Keeps boolean flags in a private SharedPreferences file and mirrors them in an in-memory map.
 * The map is loaded once when the companion is first used, so reads touch only the map while
 * writes update both.
 */
package cn.galbelor.zuiyouLite.common.instance

import android.content.Context
import cn.galbelor.base.BaseApplication

class BoolPool {

    companion object {
        val instance = BoolPool()
        private val cache = HashMap<String, Boolean>()
        private val prefs = BaseApplication.getAppContext().getSharedPreferences("sp_bool_pool", Context.MODE_PRIVATE)

        init {
            val all = prefs.all
            for (entry in all.entries) {
                // Entries of other types in the same file are skipped.
                if (entry.value is Boolean) {
                    cache[entry.key] = entry.value as Boolean
                }
            }
        }
    }

    fun getBool(key: String, value: Boolean): Boolean {
        val bool = cache[key]
        if (bool == null) {
            return value
        }
        return bool
    }

    fun putBool(key: String, value: Boolean) {
        // apply() writes to disk in the background, but the map is updated right away, so getBool
        // sees the new value at once.
        prefs.edit().putBoolean(key, value).apply()
        cache[key] = value
    }
}
