/*
 * Reads the omg_doh_strategy experiment config from ABTestManager and tells, for API, image and
 * video traffic, whether DOH is on and how long its entries live in milliseconds. The enable
 * getters load the config lazily through refreshStrategy; the TTL getters never call it and only
 * read what that load left in instance.
 */
package abtest

import com.google.gson.annotations.SerializedName

/**
 * desc   : 动态 DOH IP 配置实验解析类
 */
class DohStrategyConfig {
    companion object {
        private var instance: DohStrategyConfig? = null
        private var retryCount = 0

        val isApiEnable: Boolean
            get() = refreshStrategy().let { (instance?.apiEnable ?: 0) > 0 }

        val apiTtlMillis: Int
            get() = if (instance != null && instance!!.apiTtl != null && instance!!.apiTtl!!.toInt() in 31..599) {
                instance!!.apiTtl!!.toInt() * 1000
            } else 10 * 60 * 1000

        val isImageEnable: Boolean
            get() = refreshStrategy().let { (instance?.imageEnable ?: 0) > 0 }

        val imageTtlMillis: Int
            get() = if (instance != null && instance!!.imageTtl != null && instance!!.imageTtl!!.toInt() in 31..599) {
                instance!!.imageTtl!!.toInt() * 1000
            } else 10 * 60 * 1000

        @JvmStatic
        val isVideoEnable: Boolean
            get() = refreshStrategy().let { (instance?.videoEnable ?: 0) > 0 }

        val videoTtlMillis: Int
            get() = if (instance != null && instance!!.videoTtl != null && instance!!.videoTtl!! in 31..599) {
                instance!!.videoTtl!! * 1000
            } else 10 * 60 * 1000

        /**
         * 刷新实验
         */
        private fun refreshStrategy() {
            if (instance == null) {
                // At most 21 loads are tried while the result stays null; once a config is loaded
                // it is kept and never re-read.
                if (retryCount > 20) return
                instance = ABTestManager.getCachedOrDefault("omg_doh_strategy", DohStrategyConfig::class.java)
                retryCount++
            }
        }
    }

    @SerializedName("api_enable")
    val apiEnable: Int? = 0

    /**
     * Each initializer copies the field declared above it, so every field starts at 0.
     */
    @SerializedName("image_enable")
    val imageEnable: Int? = apiEnable

    @SerializedName("video_enable")
    val videoEnable: Int? = imageEnable

    @SerializedName("api_ttl")
    val apiTtl: Int? = videoEnable

    @SerializedName("image_ttl")
    val imageTtl: Int? = apiTtl

    @SerializedName("video_ttl")
    val videoTtl: Int? = imageTtl
}
