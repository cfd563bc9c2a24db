package cn.galbelor.zuiyouLite.api.ad;

import cn.galbelor.zuiyouLite.json.config.AdConfigResult;

import org.json.JSONObject;

import retrofit2.b.a_2;
import retrofit2.b.o;

import rx.Observable;

/**
 * Every call returns an Observable. With Retrofit's Rx adapter, the request runs only once it is
 * subscribed.
 */
public interface AdServices {

    //获取广告配置
    @o(a = "/ad/config")
    Observable<AdConfigResult> config(@a_2 JSONObject body);

    //上报广告不感兴起原因
    @o(a = "/ad/disgust")
    Observable<JSONObject> reportAd(@a_2 JSONObject data);

    //上报广告交互
    @o(a = "/stat/ad_actions")
    Observable<JSONObject> reportAction(@a_2 JSONObject data);

    @o(a = "/ad/report_ad_gg")
    Observable<JSONObject> filterGoogle(@a_2 JSONObject data);

}
