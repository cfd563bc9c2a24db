/*
 * Decides whether the feed refreshes itself on a cold start. A server config value wins when it is
 * present and is saved to preferences; otherwise the last saved value is used. A flag kept only in
 * memory records that the refresh has already run in this process.
 */
package cn.galbelor.zuiyouLite.common.instance

import android.content.SharedPreferences
import android.util.Log
import abtest.FeedAutoRefreshConfig
import cn.galbelor.zuiyouLite.json.config.AppConfigJson

object FeedAutoRefreshHelper {
    @JvmField
    val instance = this


    private val prefs: SharedPreferences = AppStorage.getFeedAutoRefreshPrefs()

    private const val PREF_KEY_COLD_START_AUTO_REFRESH = "cold_start_auto_refresh_k"

    /**
     * This flag is false again after every process restart, and markColdStartRefreshed is its only
     * setter.
     */
    private var coldStartRefreshed = false

    //返回是否保存冷启动自动刷新打开
    fun isSavedAutoRefreshEnabled(): Boolean {
        return prefs.getInt(PREF_KEY_COLD_START_AUTO_REFRESH, 0) == 1
    }

    /**
     * Only the value 1 means enabled. If the config, its config field or the value is null, the
     * method falls back to the stored int, which defaults to 0 (disabled).
     */
    fun isColdStartRefreshEnabled(configJson: AppConfigJson?) : Boolean {
        val coldStartRefresh: Int? = configJson?.config?.coldStartRefresh
        if (coldStartRefresh != null) {
            return coldStartRefresh == 1
        }
        return isSavedAutoRefreshEnabled()
    }

    //冷启动是否已经自动刷新
    fun isColdStartRefreshed(): Boolean {
        return coldStartRefreshed
    }

    fun getCurrentTime(): Long {
        return FeedAutoRefreshConfig.getRefreshSeconds()
    }

    /**
     * Nothing is written when the config gives no value, so the earlier saved setting stays in
     * place.
     */
    fun saveColdStartRefresh(configJson: AppConfigJson?) {
        val coldStartRefresh = configJson?.config?.coldStartRefresh
        if (coldStartRefresh != null) {
            Log.d("FeedAutoRefreshHelper", "coldStartRefresh is: $coldStartRefresh")
            prefs.edit().putInt(PREF_KEY_COLD_START_AUTO_REFRESH, coldStartRefresh).apply()
        }
    }

    fun markColdStartRefreshed() {
        coldStartRefreshed = true

    }

}
