package cn.galbelor.zuiyouLite.api.topic;

import cn.galbelor.zuiyouLite.json.topic.BannerJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface BannerService {
    /**
     * The only call here; its reply is parsed as BannerJson.
     */
    @POST("/activity/topic_banner")
    d_2<BannerJson> loadBanner(@Body JSONObject params);
}
