/*
 * Multipart uploads to the runtime log store. Each call sends a content part together with a part
 * named json.
 */
package cn.galbelor.zuiyouLite.api.log;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface AppLogApi {

    @Multipart
    @POST("/applog/store_runtime_log")
    Observable<Void> uploadLog(@Part MultipartBody.Part content, @Part("json") RequestBody json);


    /**
     * Same endpoint and parts as uploadLog; only the method name differs.
     */
    @Multipart
    @POST("/applog/store_runtime_log")
    Observable<Void> uploadValueLog(@Part MultipartBody.Part content, @Part("json") RequestBody json);

    @Multipart
    @POST("/applog/store_runtime_log/key/{key}")
    Observable<Void> uploadKeyValueLog(@Part MultipartBody.Part content, @Part("json") RequestBody json, @Path("key") String key);

}
