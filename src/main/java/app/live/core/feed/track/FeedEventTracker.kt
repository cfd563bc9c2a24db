/*
 * Writes one log line under the live_stat tag carrying the event's flag, for example feed_refresh
 * showBanner=true.
 */
package app.live.core.feed.track

import app.live.core.feed.event.FeedRefreshEvent
import cn.galbelor.live.utils.LogUtils

/**
 * Records the live square's refreshes.
 */
object FeedEventTracker {

    @JvmStatic
    fun feedRefreshEventTrack(event: FeedRefreshEvent) {
        LogUtils.log("live_stat", "feed_refresh showBanner=${event.showBanner}")
    }
}
