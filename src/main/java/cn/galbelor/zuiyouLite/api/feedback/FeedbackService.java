/*
 * Posts a caller-built JSON feedback body to /feedback/feedback/appstore and emits the raw
 * JSONObject reply.
 */
package cn.galbelor.zuiyouLite.api.feedback;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedbackService {

    @POST("/feedback/feedback/appstore")
    Observable<JSONObject> feedback(@Body JSONObject object);

}
