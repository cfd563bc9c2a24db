package cn.galbelor.zuiyouLite.api.config;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push pull: the next push to show, skipping the post ids given in "pids"; the reply holds
 * it under "pushdata", or nothing when there is none.
 */
public interface PushApiService {
    @POST("/push/pull_push_data")
    Call<JSONObject> fetchOnePushData(@Body JSONObject body);
}
