/*
 * Declares one POST that loads topic banners from a JSONObject of parameters and parses the reply
 * as BannerJson.
 */
package cn.galbelor.zuiyouLite.api.topic;

import cn.galbelor.zuiyouLite.json.topic.BannerJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BannerService {
    @POST("/activity/topic_banner")
    Observable<BannerJson> loadBanner(@Body JSONObject params);
}
