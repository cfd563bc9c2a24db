package cn.galbelor.zuiyouLite.api.post;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface PostUtilService {
    @POST("/misc/gtranslate")
    d_2<JSONObject> translate(@Body JSONObject params);

    /**
     * Batch form of translate; both replies stay raw JSONObject.
     */
    @POST("/misc/gtranslate_batch")
    d_2<JSONObject> translateArray(@Body JSONObject params);
}
