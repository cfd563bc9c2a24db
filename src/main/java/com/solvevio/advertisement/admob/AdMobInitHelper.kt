/*
 * Starts the Google Mobile Ads SDK once per process, always turning off mediation adapter
 * initialization first. initAdMob runs the SDK call in an RxJava job on the io scheduler. It uses
 * the initializing flag and the live subscription to avoid starting twice. Its completion callback
 * clears initializing, sets initialized and tells the listener, then fetches all ads on another io
 * job unless isJustInit is true. initMobileAds calls the SDK on the caller's own thread and
 * reports through an AdCallback. Both paths leave initialized true, which isInitialized reads.
 */
package com.solvevio.advertisement.admob

import ads.callback.AdCallback
import analytics.log.XlogLogger
import android.content.Context
import app.json.JsonHelper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

object AdMobInitHelper {
    private var initializing = false

    /**
     * Volatile because the SDK completion callback sets it while other threads read it through
     * isInitialized.
     */
    @Volatile
    private var initialized = false
    /**
     * Holds the latest initAdMob io job and stays null until the first start.
     */
    private var subscription: Subscription? = null

    /**
     * A full start that loads ads once initialization ends and tells no listener.
     */
    fun startAdMobInit(context: Context) {
        initAdMob(context, false, null)
    }

    fun initAdMob(
        context: Context,
        isJustInit: Boolean,
        listener: AdMobInitCallback?
    ) {
        XlogLogger.logDebug("AdMobInitHelper", "initAdMob" + Thread.currentThread()
            .name)
        // initializing stays true from the start of the io job until the SDK completion callback
        // runs.
        if (subscription != null) {
            // With the OR, a true flag stays true, and a job that is still subscribed also counts
            // as in progress.
            initializing = initializing || !subscription!!.isUnsubscribed()
        }
        // A call made while a start is running, or after one has finished, falls through to the
        // log and does not run the listener.
        if (!initializing && !isInitialized()) {
            initializing = true
            subscription = Observable.just(true).subscribeOn(Schedulers.io())
                .subscribe({
                    try {
                        XlogLogger.logDebug(
                            "AdMobInitHelper",
                            "start admob init " + Thread.currentThread().name
                        )
                        // Runs before initialize so that the SDK starts without its mediation
                        // adapters.
                        disableMediationAdapters(context)
                        // the completion callback is given the caller's listener
                        MobileAds.initialize(context.applicationContext) {
                            initFinished(listener, isJustInit, it)
                        }
                    } catch (e: Throwable) {
                        // Clearing only this flag lets a later call try again, while initialized
                        // stays false.
                        initializing = false
                        e.printStackTrace()
                    }
                })
            return
        }
        XlogLogger.logDebug(
            "AdMobInitHelper",
            "initAdMob is running = $initializing or isInit = ${
                isInitialized()
            }"
        )
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun initMobileAds(context: Context, listener: AdCallback?) {
        try {
            // If initialization is already done, the callback runs at once and the SDK is not
            // called again.
            if (initialized) {
                listener?.onResult(11)
                return
            }
            // Setting this makes an initAdMob call arriving meanwhile skip its own start.
            initializing = true
            disableMediationAdapters(context)
            MobileAds.initialize(context.applicationContext) {
                onInitFinished(listener, it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onInitFinished(
        callback: AdCallback?, initializationStatus: InitializationStatus
    ) {
        // This path sets both flags, as the initAdMob path does.
        initializing = false
        initialized = true
        if (callback != null) {
            callback.onResult(11)
        }
    }

    private fun initFinished(
        listener: AdMobInitCallback?, isJustInit: Boolean,
        initializationStatus: InitializationStatus
    ) {
        XlogLogger.logDebug("AdMobInitHelper", "init finish")
        XlogLogger.logDebug(
            "AdMobInitHelper",
            JsonHelper.toJsonString(initializationStatus.adapterStatusMap)
        )
        initializing = false
        // Set before the listener runs, so the listener sees isInitialized return true.
        setInitialized(true)
        listener?.onFinished()
        if (isJustInit) { //仅初始化不加载广告
            return
        }
        // The ads are fetched on an io thread rather than on the SDK's callback thread.
        Observable.just(true).subscribeOn(Schedulers.io())
            .subscribe({
                XlogLogger.logDebug(
                    "AdMobInitHelper", "admob is start fetchAllAds " +
                            Thread.currentThread().name
                )
                AdMobDelegate.fetchAllAds()
            })
    }

    private fun disableMediationAdapters(context: Context) { //禁止加载adapter
        MobileAds.disableMediationAdapterInitialization(context.applicationContext)
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }
}
