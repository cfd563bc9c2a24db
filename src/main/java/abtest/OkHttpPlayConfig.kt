package abtest

import com.google.gson.annotations.SerializedName

/**
 * desc   : 视频走 OkHttp 播放（不走 Cronet）实验配置解析类. Read once from the A/B configs
 * ("video_okhttp_play"); enable 1 turns it on, a missing experiment leaves it off.
 */
class OkHttpPlayConfig {
    companion object {
        private var loaded = false
        private var enabled = false

        fun isEnabled(): Boolean {
            if (!loaded) {
                val config = ABTestManager.getCachedOrDefault("video_okhttp_play", OkHttpPlayConfig::class.java)
                enabled = config?.enable == 1
                loaded = true
            }
            return enabled
        }
    }

    @SerializedName("enable")
    val enable: Int? = 0
}
