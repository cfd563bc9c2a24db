/*
 * Declares Retrofit endpoints for managing topics: checking and creating them, fetching create
 * info, reporting, and pinning, unpinning, removing or keeping posts as a topic admin. Nearly
 * every reply is a raw JSONObject that callers read field by field.
 */
package cn.galbelor.zuiyouLite.api.topic;

import org.json.JSONObject;

import topiccreate.CreateInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TopicService {
    @POST("/topic/del_top_post")
    Observable<JSONObject> cancelTopPostTopic(@Body JSONObject params);

    @POST("/topic/check_topic")
    Observable<JSONObject> checkTopic(@Body JSONObject params);

    /**
     * This is the same path as the multipart TopicDetailService.createTopic, but here the
     * parameters go out as a single JSON body.
     */
    @POST("/topic/create_v2")
    Observable<JSONObject> createTopic(@Body JSONObject params);

    @POST("/topic/create_action")
    Observable<JSONObject> createTopicNew(@Body JSONObject params);

    @POST("/topic/get_create_info")
    Observable<CreateInfo> getCreateInfo();

    @POST("/topic/topic_admin_remove_post")
    Observable<JSONObject> removePostByAdmin(@Body JSONObject params);

    /**
     * The return type is Void, so no parsed content reaches the subscriber, only completion or
     * error.
     */
    @POST("/topic/disgust")
    Observable<Void> reportTopic(@Body JSONObject params);

    @POST("/topic/topic_admin_save_post")
    Observable<JSONObject> reservePostByAdmin(@Body JSONObject params);

    @POST("/topic/set_top_post")
    Observable<JSONObject> setTopPostTopic(@Body JSONObject params);
}
