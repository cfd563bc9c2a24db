/*
 * Reads and replaces the video load settings held in the shared app config from ConfigDataManager.
 * The getter returns them only when both the wifi and phoneNet parts are set.
 */
package app.player

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.json.config.AppConfigJson
import cn.galbelor.zuiyouLite.json.config.VideoLoadConfig

/**
 *  视频加载配置的读取与更新
 */
object VideoLoadConfigManager {
    fun getVideoLoadConfig(): VideoLoadConfig? {
        val configManager = ConfigDataManager.getInstance()
        val videoLoadConfig =
            configManager.appConfig?.config?.videoLoadTypeData
        if (videoLoadConfig == null || videoLoadConfig.wifi == null || videoLoadConfig.phoneNet == null) {
            return null
        }
        return videoLoadConfig
    }

    fun setVideoLoadConfig(videoLoadConfig: VideoLoadConfig?) {
        if (videoLoadConfig == null) {
            return
        }
        // Without an existing config object there is nowhere to store the value, so the call does
        // nothing.
        if (ConfigDataManager.getInstance().appConfig?.config == null) return
        ConfigDataManager.getInstance().appConfig?.config?.videoLoadTypeData = videoLoadConfig
    }
}
