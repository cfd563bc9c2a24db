package cn.galbelor.zuiyouLite.api.topic;

import org.json.JSONObject;

import topic.CreateInfo;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface TopicService {
    @POST("/topic/del_top_post")
    d_2<JSONObject> cancelTopPostTopic(@Body JSONObject params);

    @POST("/topic/check_topic")
    d_2<JSONObject> checkTopic(@Body JSONObject params);

    /**
     * Same path as TopicDetailService.createTopic, but sent as a JSON body rather than multipart.
     */
    @POST("/topic/create_v2")
    d_2<JSONObject> createTopic(@Body JSONObject params);

    @POST("/topic/create_action")
    d_2<JSONObject> createTopicNew(@Body JSONObject params);

    /**
     * Sends no body, and the reply is parsed as CreateInfo.
     */
    @POST("/topic/get_create_info")
    d_2<CreateInfo> getCreateInfo();

    @POST("/topic/topic_admin_remove_post")
    d_2<JSONObject> removePostByAdmin(@Body JSONObject params);

    /**
     * Typed Void, unlike the JSONObject replies of the other calls here.
     */
    @POST("/topic/disgust")
    d_2<Void> reportTopic(@Body JSONObject params);

    @POST("/topic/topic_admin_save_post")
    d_2<JSONObject> reservePostByAdmin(@Body JSONObject params);

    @POST("/topic/set_top_post")
    d_2<JSONObject> setTopPostTopic(@Body JSONObject params);
}
