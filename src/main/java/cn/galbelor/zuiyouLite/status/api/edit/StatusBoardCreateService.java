package cn.galbelor.zuiyouLite.status.api.edit;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Registers a status made in the editor as a new template.
 */
public interface StatusBoardCreateService {
    @POST("/misc/create_status_template")
    Observable<EmptyJson> createNewTemplate(@Body JSONObject params);
}
