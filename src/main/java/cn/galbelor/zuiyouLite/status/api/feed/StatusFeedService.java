/*
 * A Retrofit interface: the JSON body is posted to /status/feed/list, and the reply is parsed as
 * StatusFeedJson.
 */
package cn.galbelor.zuiyouLite.status.api.feed;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The status tab's feed.
 */
public interface StatusFeedService {
    @POST("/status/feed/list")
    Observable<StatusFeedJson> loadStatusList(@Body JSONObject params);
}
