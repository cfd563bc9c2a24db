package adlistener

import analytics.log.XlogLogger
import com.solvevio.advertisement.admob.AdLoadListener
import com.solvevio.advertisement.admob.IAd

/**
 * Logs how the feed's ad requests end; the feed item asks again on its next bind.
 */
class FeedAdLoadListener : AdLoadListener {
    override fun onAdLoaded(ad: IAd) {
        XlogLogger.logInfo("FeedAd", "loaded ${ad.aid} for ${ad.adSlot}")
    }

    override fun onAdLoadFailed(adSlot: String, code: Int, message: String?) {
        XlogLogger.logInfo("FeedAd", "no ad for $adSlot: $code $message")
    }
}
