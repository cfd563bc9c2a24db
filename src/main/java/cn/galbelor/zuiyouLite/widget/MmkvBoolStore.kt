/*
 * Keeps boolean flags in two stores at once, a given SharedPreferences and the AccountCache
 * singleton, and writes to and removes from both. Reads prefer the preferences and fall back to
 * the cache. Writes go through the AppStorage executor.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.SharedPreferences
import app.account3.AccountCache
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import analytics.log.XlogLogger

object MmkvBoolStore {

    /**
     * Writes to both stores. Any exception is logged and dropped, so the caller never learns that
     * a write failed.
     */
    private fun saveBooleanToMMKV(sp: SharedPreferences, key: String, value: Boolean) {
        try {
            sp.edit().putBoolean(key, value).apply()
            AccountCache.getInstance().putBoolean(key, value)
        } catch (e: Exception) {
            XlogLogger.logDebug("saveBooleanToMMKV", "crash:" + e.message)
        }
    }

    fun loadBooleanFromMMKV(sp: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
        var readResult = sp.getBoolean(key, defaultValue)
        // A stored value equal to the default looks the same as a missing key, so both cases ask
        // the cache. For example, with default false and no entry the result is false, and then
        // the cache decides.
        if (readResult == defaultValue) {
            readResult = AccountCache.getInstance().getBoolean(key, defaultValue)
            XlogLogger.logDebug(
                "loadBooleanFromMMKV",
                "sp is default $defaultValue load from mmkv is $readResult"
            )
        }
        return readResult
    }

    fun removeKey(sp: SharedPreferences, key: String) {
        sp.edit().remove(key).apply()
        AccountCache.getInstance().remove(key)
    }

    fun saveBooleanAsync(sp: SharedPreferences, key: String, value: Boolean) {
        // Returns before the write runs, so a load issued right after may still see the old value.
        AppStorage.getExecutor().execute { saveBooleanToMMKV(sp, key, value) }
    }
}
