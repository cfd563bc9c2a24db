/*
 * Two shared maps drive loading: cache holds each slot's kept ads, and loading holds the number of
 * the one request pending per slot. init stores the application context and config, and calls
 * fetchAllAds once AdMobInitHelper reports the SDK ready. Three things can settle a request: the
 * ad callback, the failure callback and the main-thread timeout. The first one to remove the
 * request's entry from loading decides the outcome, and the later ones do nothing.
 */
package com.solvevio.advertisement.admob

import adrequest.AdConfig
import analytics.log.XlogLogger
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.solvevio.advertisement.admob.feed.impl.AdMobStatusListenerPool
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps AdMob native ads per ad slot, up to the config's limit. fetchAllAds fills every slot of
 * the global config once the SDK is up; getFeedAd hands out a kept ad, or asks for one and answers
 * null. A request that fails is tried again up to retryCount times; one that takes longer than the
 * timeout is given up.
 */
object AdMobDelegate {
    private const val TAG = "AdMobDelegate"

    private var appContext: Context? = null
    private var globalConfig: AdConfig? = null
    /**
     * Kept ads per slot, oldest first; each list is read and changed inside synchronized on that
     * list.
     */
    private val cache = ConcurrentHashMap<String, MutableList<IAd>>()
    /**
     * Slot to the number of its pending request; an entry exists only while that request is
     * pending.
     */
    private val loading = ConcurrentHashMap<String, Long>()
    private val nextRequest = AtomicLong(1)
    private val nextAid = AtomicLong(1)
    /**
     * Timeouts are posted here, so they fire on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Context, config: AdConfig) {
        appContext = context.applicationContext
        globalConfig = config
        if (AdMobInitHelper.isInitialized()) {
            fetchAllAds()
        }
    }

    fun fetchAllAds() {
        // Does nothing until init has stored a config.
        val config = globalConfig ?: return
        config.adSlots?.forEach { load(it, config, null, 0) }
    }

    fun getFeedAd(isNeedKeepCache: Boolean, adSlot: String?, listener: AdLoadListener?, config: AdConfig): IAd? {
        // A null or empty slot neither returns an ad nor starts a load.
        if (adSlot.isNullOrEmpty()) {
            return null
        }
        val ads = cache.getOrPut(adSlot) { mutableListOf() }
        // With isNeedKeepCache the first ad stays kept, so repeated calls return the same ad;
        // otherwise it is taken out.
        val ad = synchronized(ads) {
            ads.firstOrNull()?.also {
                if (!isNeedKeepCache) {
                    ads.removeAt(0)
                }
            }
        }
        // On a miss the caller gets null now and hears the result later through listener; the load
        // uses the config passed here.
        if (ad == null) {
            load(adSlot, config, listener, 0)
        }
        return ad
    }

    private fun load(adSlot: String, config: AdConfig, listener: AdLoadListener?, attempt: Int) {
        val context = appContext ?: return
        val ads = cache.getOrPut(adSlot) { mutableListOf() }
        // A slot counts as full once its kept ads reach adLimit, and a limit below 1 counts as 1.
        // So adLimit 0 or 1 keeps at most one ad.
        if (synchronized(ads) { ads.size } >= maxOf(config.adLimit, 1)) {
            return
        }
        // One request per slot at a time; its number tells a late answer from the current one.
        val request = nextRequest.getAndIncrement()
        // While another request for this slot is pending, this call returns and its listener is
        // not called.
        if (loading.putIfAbsent(adSlot, request) != null) {
            return
        }
        // Set when the ad arrives; clicks and impressions reported before then are ignored.
        var loaded: IAd? = null
        val timeoutTask = Runnable {
            // Fails the request only if it is still pending under this number; a timeout is not
            // retried.
            if (loading.remove(adSlot, request)) {
                listener?.onAdLoadFailed(adSlot, -1, "timeout after ${config.timeout} ms")
            }
        }
        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failure arriving after the timeout, or for an older request number, is
                // dropped.
                if (!loading.remove(adSlot, request)) {
                    return
                }
                mainHandler.removeCallbacks(timeoutTask)
                XlogLogger.logInfo(TAG, "$adSlot failed: ${loadAdError.code} ${loadAdError.message}")
                // attempt starts at 0, so retryCount 2 allows up to three requests, and only the
                // last failure reaches listener. Each retry takes a new number and a new timeout,
                // and rechecks the slot limit.
                if (attempt < config.retryCount) {
                    load(adSlot, config, listener, attempt + 1)
                } else {
                    listener?.onAdLoadFailed(adSlot, loadAdError.code, loadAdError.message)
                }
            }

            override fun onAdClicked() {
                // Passes the click to the listener registered under the NativeAd's hashCode, if
                // any, then to the config's event listener.
                val ad = loaded ?: return
                (ad.adCore as? NativeAd)?.let { AdMobStatusListenerPool.getAdStatusListener(it.hashCode())?.onAdClick(it) }
                config.eventListener?.onAdEvent("click", ad)
            }

            override fun onAdImpression() {
                val ad = loaded ?: return
                (ad.adCore as? NativeAd)?.let { AdMobStatusListenerPool.getAdStatusListener(it.hashCode())?.onAdImpression(it) }
                config.eventListener?.onAdEvent("impression", ad)
            }
        }
        val adLoader = AdLoader.Builder(context, adSlot)
            .forNativeAd { nativeAd ->
                if (!loading.remove(adSlot, request)) {
                    // An ad that arrives after its request was settled is destroyed, not kept.
                    nativeAd.destroy()
                    return@forNativeAd
                }
                mainHandler.removeCallbacks(timeoutTask)
                val ad = IAd(nextAid.getAndIncrement(), adSlot, nativeAd)
                loaded = ad
                // Added before onAdLoaded runs, so the ad is already in the cache when the
                // listener is called.
                synchronized(ads) { ads.add(ad) }
                listener?.onAdLoaded(ad)
            }
            .withAdListener(adListener)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .build()
            )
            .build()
        // A timeout of 0 or less sets none, so the request waits on the SDK alone.
        if (config.timeout > 0) {
            mainHandler.postDelayed(timeoutTask, config.timeout)
        }
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
