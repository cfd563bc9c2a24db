/*
 * Declares the Retrofit share endpoints. Each takes a JSONObject body. The activate reply stays a
 * raw JSONObject, content is parsed as ShareInfo, and reports as ShareReportJson.
 */
package cn.galbelor.zuiyouLite.api.share;

import app.share.ShareInfo;

import cn.galbelor.zuiyouLite.json.ShareReportJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ShareService {
    @POST("/share/activate")
    Observable<JSONObject> shareActivate(@Body JSONObject params);

    @POST("/share/content")
    Observable<ShareInfo> shareContent(@Body JSONObject params);

    @POST("/share/appreport")
    Observable<ShareReportJson> shareReport(@Body JSONObject params);
}
