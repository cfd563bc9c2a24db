/*
 * Returns the feed auto-refresh interval in seconds from the feed_auto_refresh experiment,
 * defaulting to one hour.
 */
package abtest

import com.google.gson.annotations.SerializedName

class FeedAutoRefreshConfig {
    companion object {
        private var cachedSeconds = 60 * 60L
        private const val minSeconds = 30 * 10
        private const val maxSeconds = 60 * 60 * 2
        fun getRefreshSeconds(): Long {
            // 3600 doubles as the unloaded marker, so a stored hour is re-read on each call;
            // values outside 300 to 7200 seconds, e.g. 200, reset to 3600.
            if (cachedSeconds == 60 * 60L) {
                val instance =
                    ABTestManager.getCachedOrDefault("feed_auto_refresh", FeedAutoRefreshConfig::class.java)
                cachedSeconds = instance?.durationTime ?: 60 * 60
                if (cachedSeconds < minSeconds || cachedSeconds > maxSeconds) {
                    cachedSeconds = 60 * 60
                }
            }
            return cachedSeconds
        }
    }

    @SerializedName("duration_time")
    val durationTime: Long = 60 * 60
}
