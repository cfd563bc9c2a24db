/*
 * Retrofit interface for the ad host: ad/disgust posts a JSON body and returns an empty result,
 * and ad/config posts with no body and returns the global ad config.
 */
package cn.galbelor.zuiyouLite.api.ads

import cn.galbelor.zuiyouLite.api.ads.entity.AdsGlobalConfig
import cn.galbelor.zuiyouLite.json.EmptyJson
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface AdsService {


  @POST("ad/disgust")
  fun report(@Body json: JSONObject): Observable<EmptyJson>


  @POST("ad/config")
  fun adsConfig(): Observable<AdsGlobalConfig>
}
