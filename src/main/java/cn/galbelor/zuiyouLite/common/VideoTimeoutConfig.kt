/*
 * Copies video connect and read timeouts from the app config into the common prefs, with negatives
 * clamped to 0. A null config changes nothing. The two fields starting at 14 are not touched here.
 */
package cn.galbelor.zuiyouLite.common

import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.json.config.AppConfigJson

object VideoTimeoutConfig {

    var videoConnectTimeout = 14

    var videoReadTimeout = 14

    @JvmStatic
    fun saveVideoTimeouts(appConfig: AppConfigJson?) {
        appConfig?.config?.let { config ->
            val connectTimeout = if (config.videoConnect < 0) 0 else config.videoConnect
            val readTimeout = if (config.videoRead < 0) 0 else config.videoRead
            AppStorage.getCommonPrefs().edit().apply {
                // If either value is positive, both are written, so connect 10 and read -3 store
                // 10 and 0; otherwise both keys are removed.
                if (connectTimeout > 0 || readTimeout > 0) {
                    putInt("video_connect", connectTimeout)
                    putInt("video_read", readTimeout)
                    apply()
                } else {
                    if (connectTimeout <= 0) remove("video_connect")
                    if (readTimeout <= 0) remove("video_read")
                    apply()
                }
            }
        }
    }
}
