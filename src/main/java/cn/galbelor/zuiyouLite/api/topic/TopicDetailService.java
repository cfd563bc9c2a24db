package cn.galbelor.zuiyouLite.api.topic;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.topic.TopicDetailJson;

import okhttp3.MultipartBody;
import okhttp3.a0_2;

import org.json.JSONObject;

import tt.Body;
import tt.Multipart;
import tt.POST;
import tt.Part;

import ut.d_2;

public interface TopicDetailService {
    @POST("/topic/cancel_attention")
    d_2<EmptyJson> cancelFollowTopic(@Body JSONObject params);

    /**
     * Multipart form of /topic/create_v2 with one unnamed part plus a part named "json".
     * TopicService.createTopic posts the same path as a plain JSON body.
     */
    @Multipart
    @POST("/topic/create_v2")
    d_2<JSONObject> createTopic(@Part MultipartBody.Part part, @Part("json") a0_2 json);

    @POST("/topic/attention")
    d_2<EmptyJson> followTopic(@Body JSONObject params);

    @POST("/topic/detail_v2")
    d_2<TopicDetailJson> loadTopicDetail(@Body JSONObject params);
}
