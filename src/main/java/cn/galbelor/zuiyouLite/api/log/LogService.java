/*
 * Retrofit endpoints that send telemetry to the server: action and video stats, client data,
 * environment and log uploads, crash logs, diagnosis reports and push-reset status. JSONObject
 * parameters go out as the request body, and multipart calls pair a content part with a json part.
 * Result types vary between Void, String and EmptyJson, so callers handle each response
 * differently.
 */
package cn.galbelor.zuiyouLite.api.log;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;


import retrofit2.http.Multipart;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface LogService {

    @POST("/stat/action")
    Observable<Void> sendActionLog(@Body JSONObject object);

    @POST("/stat/video")
    Observable<Void> reportVideoInfo(@Body JSONObject object);

    @POST("/urlresolver/report_usage")
    Observable<Void> reportVideoUsage(@Body JSONObject object);


    @Multipart
    @POST("/applog/store_client_data")
    Observable<String> uploadClientData(@Part MultipartBody.Part content, @Part("json") RequestBody json);


    @POST("/applog/store_client_env")
    Observable<String> uploadClientEnv(@Body JSONObject object);


    @Multipart
    @POST("/applog/store_client_log")
    Observable<String> uploadClientLog(@Part MultipartBody.Part content, @Part("json") RequestBody json);

    /**
     * Posts to the same /applog/store_runtime_log path as AppLogApi, but declares a String result
     * instead of Void.
     */
    @Multipart
    @POST("/applog/store_runtime_log")
    Observable<String> uploadCrashLog(@Part MultipartBody.Part content, @Part("json") RequestBody json);


    //diagnosis

    @POST("diagnosis/metrics")
    Observable<EmptyJson> reportMetrics(@Body JSONObject reportObject);

    /**
     * Like reportMetrics above, this returns Observable rather than Observable.
     */
    @POST("diagnosis/detect")
    Observable<EmptyJson> reportDetectResult(@Body JSONObject reportObject);

    @POST("/applog/dev_reset_push")
    Observable<String> reportResetStatus(@Body JSONObject reportObject);

    /**
     * Takes a prebuilt RequestBody rather than a JSONObject, so the caller sets the content type
     * and encoding.
     */
    @POST("/diagnosis/app_report")
    Observable<Void> sendErrorDiagnosis(@Body RequestBody requestBody);

    /**
     * Three methods post to diagnosis/video. They differ only in name and, for
     * reportPostFileDiagnosis, in the EmptyJson result type.
     */
    @POST("diagnosis/video")
    Observable<Void> sendVideoDiagnosis(@Body JSONObject object);

    @POST("diagnosis/video")
    Observable<Void> reportVideoCDNDiagnosis(@Body JSONObject object);

    @POST("diagnosis/video")
    Observable<EmptyJson> reportPostFileDiagnosis(@Body JSONObject object);


    @POST("diagnosis/api")
    Observable<Void> reportApiDiagnosis(@Body JSONObject object);


    @POST("diagnosis/image")
    Observable<EmptyJson> reportImageDiagnosis(@Body JSONObject object);


    /**
     * The leading slash makes this path relative to the host root, while reportImageDiagnosis's
     * diagnosis/image resolves against the base URL path. The two match only when the base URL has
     * no path.
     */
    @POST("/diagnosis/image")
    Observable<Void> sendPicHttpStatReporter(@Body JSONObject object);
}
