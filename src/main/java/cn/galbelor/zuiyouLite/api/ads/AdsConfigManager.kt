/*
 * Holds the global ad config fetched from the server and works out ad limit, timeout, slots and
 * retry count from its Google section, with fixed fallbacks until a config arrives. updateConfig
 * launches a coroutine that subscribes to AdsServiceClient.fetchConfig. On success it replaces
 * globalConfig and passes the enable flag to the callback, and on any failure it passes false. The
 * getters read globalConfig each time they are called, so their values change once a fetch
 * succeeds.
 */
package cn.galbelor.zuiyouLite.api.ads

import cn.galbelor.zuiyouLite.api.ads.entity.AdsGlobalConfig
import cn.galbelor.zuiyouLite.delegate.GoogleAdHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import analytics.log.XlogLogger
import rx.Observer

class AdsConfigManager {

  companion object {
    val instance by lazy {
      AdsConfigManager()
    }

    fun get() = instance
  }

  private val asdLoader by lazy {
    AdsServiceClient()
  }
  private var globalConfig: AdsGlobalConfig? = null

  /**
   * With a Google section the limit is clamped to 1..10, so 0 becomes 1 and 25 becomes 10; with no
   * Google section it is 3.
   */
  val adLimit get() = if (hasGoogleAds()) {
    (globalConfig?.googleAdsConfig?.limit ?: 0).let {
      if (it < 1) 1
      else if (it > 10) 10
      else it
    }
  } else {
    3
  }

  /**
   * If the Google section has no timeout, or there is no config at all, the value is 180000.
   */
  val timeout get() = if (hasGoogleAds()) {
    globalConfig?.googleAdsConfig?.timeout ?: 180000L
  } else {
    180000L
  }

  val adSlots get() = globalConfig?.googleAdsConfig?.adslots

  val retryCount get() = globalConfig?.googleAdsConfig?.retryCnt ?: 0

  fun hasConfig() = globalConfig != null

  fun hasGoogleAds() = hasConfig() && globalConfig?.googleAdsConfig != null

  val isGoogleAdsEnabled get() = hasGoogleAds() && (globalConfig?.googleAdsConfig?.enable ?: false)

  fun updateConfig(callback: (enable: Boolean) -> Unit) {
    GlobalScope.launch {
      try {
        // The try only covers errors thrown while subscribing; failures of the request itself
        // arrive in onError. Because fetchConfig observes on the main thread, onNext and onError
        // run there.
        asdLoader.fetchConfig().subscribe(object : Observer<AdsGlobalConfig> {

          override fun onNext(config: AdsGlobalConfig) {
            // The config is stored before the callback runs, so the callback already sees the new
            // adLimit, timeout and slots.
            globalConfig = config
            callback(globalConfig?.googleAdsConfig?.enable ?: false)
          }

          override fun onCompleted() {

          }

          override fun onError(e: Throwable?) {
            XlogLogger.logError(
              GoogleAdHelper.instance.className,
              "adsConfig failure:${e?.message}"
            )
            callback(false)
          }
        })
      } catch (e: Throwable) {
        XlogLogger.logError(
          GoogleAdHelper.instance.className,
          "adsConfig failure:${e.message}"
        )
        callback(false)
      }
    }
  }
}
