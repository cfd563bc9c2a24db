/*
 * Represents an ad entry in the post feed, read by Gson from a list of ad slots plus filter and
 * explain words for the ad menu. refreshNativeAd goes through the slots in the order received and
 * asks AdMobDelegate for a feed ad for each mode 11 slot. It stops at the first slot that loads
 * and stores that ad, its slot and a derived aid. Later calls do nothing while an ad is held.
 */
package cn.galbelor.zuiyouLite.data.post.ads

import androidx.annotation.Keep

import cn.galbelor.zuiyouLite.api.ads.AdsConfigManager

import com.google.android.gms.ads.nativead.NativeAd
import com.solvevio.advertisement.admob.AdMobDelegate

import app.data.callback.PostContent

import analytics.log.XlogLogger

import adrequest.AdConfig

import adlistener.FeedAdEventListener
import adlistener.FeedAdLoadListener

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * ad_slots:  广告位信息
 * [
 *  {
 *      "adslot": "ca-app-pub-0000000000000000/0000000000",
 *      "mode": 11
 *  }
 * ]
 * filter_words: {@link [FileterWord]}
 * explain_words: {@link [ExplainWord]}
 */
@Keep
class AdsPostDataBean(
    @SerializedName("list") var ad_slots: List<AdSlot>? = null,
    @SerializedName("filter_words") var filter_words: List<FileterWord>? = null,
    @SerializedName("extra") var extra: String? = null,
    @SerializedName("explain_words") var explain_words: List<ExplainWord>? = null,
    @SerializedName("c_type") var c_type: Int? = null,
    @Expose var style_type: Int = 0,
) : PostContent, Serializable {
    /**
     * Starts at -1 and becomes 11 once a mode 11 slot yields an ad.
     */
    private var currentMode: Int? = -1
    var currentSlot: String? = null

    /**
     * Null until refreshNativeAd loads an ad; while it is non-null, further refreshes return at
     * once.
     */
    var unifiedNativeAd: NativeAd? = null

    var aid: Long = 0

    override fun getPostType(): Int = 1000

    override fun canCache(): Boolean {
        return false
    }

    override fun resetWaterDownloadState(isNoWater: Boolean) {
    }

    override fun isPost(): Boolean = false

    val isAd: Boolean
        get() = false


    /**
     * Two beans are equal when their hash codes match; the class defines no hashCode of its own,
     * so the one from Any is used.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is AdsPostDataBean && hashCode() == other.hashCode()
    }

    /**
     * 刷新广告
     * 接口返回的顺序，即为广告的优先级顺序 依次请求，直到请求到一个广告，或者都请求不到
     */
    fun refreshNativeAd(isNeedKeepCache: Boolean) {
        if (unifiedNativeAd != null) {
            return
        }
        ad_slots?.let { slots ->
            XlogLogger.logInfo(TAG, "Ad Start Get From [0] to [${slots.size - 1}]")
            slots.forEachIndexed { index, adSlot ->
                adSlot.mode?.let { mode ->
                    when (mode) {
                        // Only mode 11 is handled; slots with a null or any other mode are passed
                        // over.
                        11 -> {
                            val config = AdsConfigManager.get()
                            // This return leaves refreshNativeAd itself, not just this slot, so no
                            // later slot is tried when Google ads are disabled in the config.
                            if (!config.isGoogleAdsEnabled) return

                            val iAd = AdMobDelegate.getFeedAd(
                                isNeedKeepCache,
                                adSlot.adslot,
                                FeedAdLoadListener(),
                                AdConfig.Builder()
                                    .setEventListener(FeedAdEventListener())
                                    .setAdSlot(adSlot.adslot)
                                    .setRetryCount(config.retryCount)
                                    .setTimeout(config.timeout)
                                    .setAdLimit(config.adLimit)
                                    .build()
                            )
                            if (iAd != null) {
                                currentSlot = adSlot.adslot
                                // Appends the current millisecond time to the ad's aid as text and
                                // parses the result, e.g. aid 7 at time 1000 gives 71000.
                                aid = "${iAd.aid}${System.currentTimeMillis()}".toLong()
                                // If adCore is not a NativeAd this stays null and the loop goes on
                                // to the next slot, though currentSlot and aid are already set.
                                unifiedNativeAd = iAd.adCore as? NativeAd
                                currentMode = 11
                            } else {
                                XlogLogger.logInfo(TAG, "Get Ad In Position[${index} Failed Continue]")
                                return@forEachIndexed
                            }
                        }
                    }
                }
                // Checked after every slot so the first loaded ad ends the search.
                if (unifiedNativeAd != null) {
                    XlogLogger.logInfo(TAG, "Get Ad In Position[${index}] Success return")
                    return
                }

            }
        }
    }

    companion object {
        private const val TAG = "AdsPostDataBean"
    }
}
