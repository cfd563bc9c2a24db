package cn.galbelor.zuiyouLite.status.api.other;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Resolves a Facebook post link to the media it holds.
 */
public interface StatusFbService {
    @POST("/status/fb/media")
    Observable<StatusFbJson> loadFbMedia(@Body JSONObject params);
}
