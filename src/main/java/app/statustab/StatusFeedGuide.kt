/*
 * Caches the feed guide A/B config value and reports whether the status feed shows the guide; the
 * value loads lazily on the first check, or whenever updateShowSize is called.
 */
package app.statustab

import com.google.gson.annotations.SerializedName

import abtest.ABTestManager

class StatusFeedGuide {
    @SerializedName("value")
    private var showSize = 0

    companion object {

        private var cachedShowSize: Int = -1

        /**
         * 更新缓存的配置值
         */
        fun updateShowSize(){
            val config = ABTestManager.getCachedOrDefault("omg_status_feed_show_size", StatusFeedGuide::class.java)
            // A null config caches 0, which also stops the lazy reload, since only -1 triggers it.
            val size = if (config != null) config.getSize() else 0
            cachedShowSize = size
        }

        /**
         * 是否在feed流显示引导
         */
        fun isFeedShowEnabled(): Boolean {
            if (cachedShowSize == -1){
                updateShowSize()
            }
            return cachedShowSize == 1
        }
    }

    fun getSize(): Int {
        return showSize
    }

}
