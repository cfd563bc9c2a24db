/*
 * Declares the single Retrofit POST that creates a new post from a JSONObject body and parses the
 * reply as PublishPostJson.
 */
package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.post.PublishPostJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PublishPostService {
    @POST("/post/create")
    Observable<PublishPostJson> publishNewPost(@Body JSONObject params);
}
