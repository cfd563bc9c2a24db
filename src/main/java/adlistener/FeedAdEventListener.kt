package adlistener

import analytics.log.XlogLogger
import com.solvevio.advertisement.admob.AdEventListener
import com.solvevio.advertisement.admob.IAd

/**
 * Logs the feed ads' impressions and clicks reported by the SDK.
 */
class FeedAdEventListener : AdEventListener {
    override fun onAdEvent(event: String, ad: IAd) {
        XlogLogger.logInfo("FeedAd", "$event ${ad.aid} in ${ad.adSlot}")
    }
}
