package cn.galbelor.zuiyouLite.api.log;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import net.CalendarTaskStore;

import http.AppConfig;
import http.Body;
import http.HttpPost;
import http.Part;

import rx.Observable2;

public interface LogService {

    @HttpPost("/stat/action")
    Observable2<Void> sendActionLog(@Body JSONObject object);

    @HttpPost("/stat/video")
    Observable2<Void> reportVideoInfo(@Body JSONObject object);

    @HttpPost("/urlresolver/report_usage")
    Observable2<Void> reportVideoUsage(@Body JSONObject object);


    /**
     * This multipart upload sends a file part plus a part named "json", and the reply is typed as
     * String.
     */
    @AppConfig
    @HttpPost("/applog/store_client_data")
    Observable2<String> uploadClientData(@Part MultipartBody.Part content, @Part("json") RequestBody json);


    @HttpPost("/applog/store_client_env")
    Observable2<String> uploadClientEnv(@Body JSONObject object);


    @AppConfig
    @HttpPost("/applog/store_client_log")
    Observable2<String> uploadClientLog(@Part MultipartBody.Part content, @Part("json") RequestBody json);

    /**
     * Same path as the AppLogApi runtime-log uploads, but the reply is typed String instead of
     * Void.
     */
    @AppConfig
    @HttpPost("/applog/store_runtime_log")
    Observable2<String> uploadCrashLog(@Part MultipartBody.Part content, @Part("json") RequestBody json);


    //diagnosis

    @HttpPost("diagnosis/metrics")
    CalendarTaskStore<EmptyJson> reportMetrics(@Body JSONObject reportObject);

    /**
     * Like reportMetrics above, this returns CalendarTaskStore rather than Observable2.
     */
    @HttpPost("diagnosis/detect")
    CalendarTaskStore<EmptyJson> reportDetectResult(@Body JSONObject reportObject);

    @HttpPost("/applog/dev_reset_push")
    Observable2<String> reportResetStatus(@Body JSONObject reportObject);

    /**
     * Takes a prebuilt RequestBody instead of a JSONObject, so the caller decides the content.
     */
    @HttpPost("/diagnosis/app_report")
    Observable2<Void> sendErrorDiagnosis(@Body RequestBody requestBody);

    /**
     * This and the next two methods post to the same "diagnosis/video" path and differ only in
     * reply type.
     */
    @HttpPost("diagnosis/video")
    Observable2<Void> sendVideoDiagnosis(@Body JSONObject object);

    @HttpPost("diagnosis/video")
    Observable2<Void> reportVideoCDNDiagnosis(@Body JSONObject object);

    @HttpPost("diagnosis/video")
    Observable2<EmptyJson> reportPostFileDiagnosis(@Body JSONObject object);


    @HttpPost("diagnosis/api")
    Observable2<Void> reportApiDiagnosis(@Body JSONObject object);


    @HttpPost("diagnosis/image")
    Observable2<EmptyJson> reportImageDiagnosis(@Body JSONObject object);


    @HttpPost("/diagnosis/image")
    Observable2<Void> sendPicHttpStatReporter(@Body JSONObject object);
}
