package cn.galbelor.zuiyouLite.status.api.detail;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The status detail list: the posts that follow the opened one.
 */
public interface StatusDetailService {
    @POST("/status/detail/list")
    Observable<StatusDetailJson> loadStatusList(@Body JSONObject params);
}
