/*
 * Retrofit declarations for the ad endpoints; each one POSTs a JSONObject body and returns an
 * RxJava Observable. config decodes its reply into AdConfigResult, and the others return the raw
 * JSONObject.
 */
package cn.galbelor.zuiyouLite.api.ad;

import cn.galbelor.zuiyouLite.json.config.AdConfigResult;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AdServices {

    //获取广告配置
    @POST("/ad/config")
    Observable<AdConfigResult> config(@Body JSONObject body);

    //上报广告不感兴起原因
    @POST("/ad/disgust")
    Observable<JSONObject> reportAd(@Body JSONObject data);

    //上报广告交互
    @POST("/stat/ad_actions")
    Observable<JSONObject> reportAction(@Body JSONObject data);

    @POST("/ad/report_ad_gg")
    Observable<JSONObject> filterGoogle(@Body JSONObject data);

}
