/*
 * Starts AdMob on the main thread when AdsConfigManager reports Google ads enabled, then
 * configures AdMobDelegate from that manager's limit, slot, timeout and retry settings. The
 * private delegate setup runs only after startAdMobInit returns.
 */
package cn.galbelor.zuiyouLite.delegate

import android.content.Context
import cn.galbelor.zuiyouLite.api.ads.AdsConfigManager
import com.solvevio.advertisement.admob.AdMobDelegate
import com.solvevio.advertisement.admob.AdMobInitHelper
import adrequest.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import r1.ImageBadgeInfo

class GoogleAdHelper {

    companion object {
        /**
         * Exposes instance as a static field, so Java reads GoogleAdHelper.instance directly.
         */
        @JvmField
        val instance = GoogleAdHelper()
    }

    val className: String? = GoogleAdHelper::class.java.canonicalName

    /**
     * Rechecks the enabled flag and hands AdMobDelegate the application context rather than the
     * caller's.
     */
    private fun initAdMobDelegate(context: Context) {
        if (AdsConfigManager.instance.isGoogleAdsEnabled) {
            AdMobDelegate.init(
                context.applicationContext, AdConfig.Builder()
                    .adLimit(AdsConfigManager.instance.adLimit)
                    .adSlots(AdsConfigManager.instance.adSlots)
                    .timeout(AdsConfigManager.instance.timeout)
                    .retryCount(AdsConfigManager.instance.retryCount)
                    .badgeInfo(ImageBadgeInfo())
                    .build()
            )
        }
    }

    fun initAdMobAds(context: Context) {
        // The GlobalScope coroutine has no lifecycle owner; a Throwable from either step is caught
        // and printed, not rethrown.
        GlobalScope.launch(Dispatchers.Main) {
            if (AdsConfigManager.instance.isGoogleAdsEnabled) {
                try {
                    AdMobInitHelper.startAdMobInit(context)
                    initAdMobDelegate(context)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
