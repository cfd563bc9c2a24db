/*
 * Fetches A/B test configuration by POST with an empty body.
 */
package cn.galbelor.zuiyouLite.api.abtest;

import org.json.JSONObject;

import retrofit2.http.POST;

import rx.Observable;

public interface ABService {

    @POST("/config/abtest")
    Observable<JSONObject> getConfig();

}
