package cn.galbelor.zuiyouLite.status.api.setting;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Saves the watermark the user picked for saved statuses.
 */
public interface WmSettingService {
    @POST("/status/watermark/set")
    Observable<EmptyJson> setWatermark(@Body JSONObject params);
}
