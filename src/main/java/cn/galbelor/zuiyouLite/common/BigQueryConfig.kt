/*
 * Keeps one "big_query" flag in the common prefs and passes it to Firebase Messaging's BigQuery
 * export of delivery metrics. saveBigQueryConfig stores the flag from the app config, and
 * syncBigQueryDelivery reads the stored value, so sync reflects the last save.
 */
package cn.galbelor.zuiyouLite.common

import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.json.config.AppConfigJson
import com.google.firebase.messaging.FirebaseMessaging

object BigQueryConfig {

    @JvmStatic
    fun isBigQueryEnabled(): Boolean =
        AppStorage.getCommonPrefs().getBoolean("big_query", false)

    /** apply cached BigQuery setting to Firebase delivery metrics */
    @JvmStatic
    fun syncBigQueryDelivery() {
        // Any exception from Firebase is printed, not thrown.
        runCatching {
            FirebaseMessaging.getInstance()
                .setDeliveryMetricsExportToBigQuery(isBigQueryEnabled())
        }.onFailure { it.printStackTrace() }
    }

    /** persist the config's big_query flag */
    @JvmStatic
    fun saveBigQueryConfig(config: AppConfigJson?) {
        val pushBigQuery = config?.config?.pushBigQuery ?: false
        // Writes only when the value changes; a null config or missing flag is stored as false.
        if (isBigQueryEnabled() != pushBigQuery) {
            AppStorage.getCommonPrefs().edit()
                .putBoolean("big_query", pushBigQuery)
                .apply()
        }
    }
}
