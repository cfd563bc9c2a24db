package cn.galbelor.zuiyouLite.api.log;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import http.AppConfig;
import http.HttpPost;
import http.Part;
import http.Path;

import rx.Observable2;

public interface AppLogApi {

    /**
     * Same path and parts as uploadValueLog below. Both send a file part plus a part named "json".
     */
    @AppConfig
    @HttpPost("/applog/store_runtime_log")
    Observable2<Void> uploadLog(@Part MultipartBody.Part content, @Part("json") RequestBody json);


    @AppConfig
    @HttpPost("/applog/store_runtime_log")
    Observable2<Void> uploadValueLog(@Part MultipartBody.Part content, @Part("json") RequestBody json);

    /**
     * The key fills {key}, so key "abc" posts to "/applog/store_runtime_log/key/abc".
     */
    @AppConfig
    @HttpPost("/applog/store_runtime_log/key/{key}")
    Observable2<Void> uploadKeyValueLog(@Part MultipartBody.Part content, @Part("json") RequestBody json, @Path("key") String key);

}
