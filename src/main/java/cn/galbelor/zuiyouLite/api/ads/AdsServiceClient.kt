/*
 * Builds AdsService against the HTTPS form of the ad domain and wraps its calls so the network
 * work runs on the IO scheduler and results arrive on the Android main thread. fetchConfig returns
 * the observable for the caller to subscribe to, while reportDisgust subscribes itself.
 */
package cn.galbelor.zuiyouLite.api.ads

import cn.galbelor.zuiyouLite.api.ads.entity.AdsGlobalConfig
import cn.galbelor.zuiyouLite.json.EmptyJson
import app.net.apiconfig.ApiClient
import org.json.JSONObject
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import app.net.domain.ApiUrls
import rx.schedulers.Schedulers

class AdsServiceClient {

  private var service = ApiClient.createWithHost(
    ApiUrls.toHttps(ApiUrls.getAdDomain()),
    AdsService::class.java
  )

  fun fetchConfig(): Observable<AdsGlobalConfig> =
    service!!.adsConfig()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  /**
   * Sends the report and ignores every outcome, so success and failure both pass silently.
   */
  fun reportDisgust(json: JSONObject) {
    service!!.report(json)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<EmptyJson> {

        override fun onError(e: Throwable?) {

        }

        override fun onCompleted() {

        }

        override fun onNext(t: EmptyJson?) {

        }
      })
  }
}
