/*
 * Reads the enable flag of the video_use_okhttp_collect_ips experiment once and caches it; only 1
 * counts as on, and a missing config caches 0.
 */
package abtest

import com.google.gson.annotations.SerializedName

/**
 * desc   : 视频使用 OkHttp 收集 IP AB 实验解析类
 */
class VideoCollectIpsConfig {
    companion object {
        var cachedValue = -1
        fun isVideoUseOkhttpCollectIps(): Boolean {
            if (cachedValue == -1) {
                val instance =
                    ABTestManager.getCachedOrDefault("video_use_okhttp_collect_ips", VideoCollectIpsConfig::class.java)
                cachedValue = instance?.enable ?: 0
            }
            return cachedValue == 1
        }
    }

    @SerializedName("enable")
    val enable = 0
}
