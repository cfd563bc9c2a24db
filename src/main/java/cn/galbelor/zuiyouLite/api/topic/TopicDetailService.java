/*
 * Declares the Retrofit endpoints for a topic's detail page: loading it, following or unfollowing
 * it, and creating a topic.
 */
package cn.galbelor.zuiyouLite.api.topic;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.topic.TopicDetailJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface TopicDetailService {
    @POST("/topic/cancel_attention")
    Observable<EmptyJson> cancelFollowTopic(@Body JSONObject params);

    /**
     * The request is sent as multipart. The unnamed MultipartBody.Part must carry its own part
     * headers, while the json RequestBody is added as a part named json. TopicService.createTopic
     * posts the same path as a plain JSON body.
     */
    @Multipart
    @POST("/topic/create_v2")
    Observable<JSONObject> createTopic(@Part MultipartBody.Part part, @Part("json") RequestBody json);

    @POST("/topic/attention")
    Observable<EmptyJson> followTopic(@Body JSONObject params);

    @POST("/topic/detail_v2")
    Observable<TopicDetailJson> loadTopicDetail(@Body JSONObject params);
}
