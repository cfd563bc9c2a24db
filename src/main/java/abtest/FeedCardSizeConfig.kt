/*
 * Reads four card sizing values from the feed_card_size_new experiment config: an image size and a
 * video minimum size, maximum size and minimum width-to-height scale. Each getter loads the config
 * on its own the first time and caches just its one value in a companion field, so the config may
 * be fetched up to four times.
 */
package abtest

import com.google.gson.annotations.SerializedName

/**
 * desc   : 首页短视频卡片尺寸 AB 实验解析类
 */
class FeedCardSizeConfig {
    companion object {
        /**
         * -1.0 marks a value not yet loaded, so a config that itself holds -1.0 is re-read on
         * every call.
         */
        private var cachedImageSize: Float = -1.0f
        private var cachedVideoSizeMin: Float = -1.0f
        private var cachedVideoSizeMax:Float = -1.0f
        private var cachedMinWhScale:Float = -1.0f
        fun getImageSize(): Float {
            if (cachedImageSize == -1.0f) {
                val instance =
                    ABTestManager.getCachedOrDefault("feed_card_size_new", FeedCardSizeConfig::class.java)
                // Without a config the image size falls back to 0.9 and the three video values to
                // 0.0, matching the field defaults below.
                cachedImageSize = instance?.imageSize ?: 0.9f
            }
            return cachedImageSize
        }
        fun getVideoSizeMin(): Float {
            if (cachedVideoSizeMin == -1.0f) {
                val instance =
                    ABTestManager.getCachedOrDefault("feed_card_size_new", FeedCardSizeConfig::class.java)
                cachedVideoSizeMin = instance?.videoSizeMin ?: 0.0f
            }
            return cachedVideoSizeMin
        }
        fun getVideoSizeMax(): Float {
            if (cachedVideoSizeMax == -1.0f) {
                val instance =
                    ABTestManager.getCachedOrDefault("feed_card_size_new", FeedCardSizeConfig::class.java)
                cachedVideoSizeMax = instance?.videoSizeMax ?: 0.0f
            }
            return cachedVideoSizeMax
        }
        fun getMinWhScale(): Float {
            if (cachedMinWhScale == -1.0f) {
                val instance =
                    ABTestManager.getCachedOrDefault("feed_card_size_new", FeedCardSizeConfig::class.java)
                cachedMinWhScale = instance?.videoMinWhScale ?: 0.0f
            }
            return cachedMinWhScale
        }
    }

    @SerializedName("image_size")
    val imageSize: Float = 0.9f

    @SerializedName("video_size_min")
    val videoSizeMin: Float = 0.0f

    @SerializedName("video_size_max")
    val videoSizeMax: Float = 0.0f

    @SerializedName("video_min_wh_scale")
    val videoMinWhScale: Float = 0.0f
}
