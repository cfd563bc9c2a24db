/*
 * Posts a JSONObject request and parses the reply into a BannerConfig Observable.
 */
package cn.galbelor.zuiyouLite.api.banner;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.banner2.BannerConfig;

import rx.Observable;

public interface BannerService {

    @POST("/user/banner_list")
    Observable<BannerConfig> bannerList(@Body JSONObject body);

}
