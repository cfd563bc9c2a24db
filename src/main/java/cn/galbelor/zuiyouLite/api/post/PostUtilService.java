/*
 * Declares two translation POSTs, one for a single item and one for a batch. Both return a raw
 * JSONObject that callers must read field by field.
 */
package cn.galbelor.zuiyouLite.api.post;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PostUtilService {
    @POST("/misc/gtranslate")
    Observable<JSONObject> translate(@Body JSONObject params);

    @POST("/misc/gtranslate_batch")
    Observable<JSONObject> translateArray(@Body JSONObject params);
}
