package cn.galbelor.zuiyouLite.upload.http;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import upload.StorageConfig;

/**
 * The upload API: turns uploaded media (uri, md5, size ...) into the server's media ids, keyed by
 * resId under "resinfo"; and hands out the object storage's upload token.
 */
public interface UploadService {
    @POST("/upload/convert_urls")
    Observable<JSONObject> convertMediaUrl(@Body JSONObject params);

    @POST("/upload/oss_token")
    Call<StorageConfig> getAliyunOssTokenAsync(@Body JSONObject data);
}
