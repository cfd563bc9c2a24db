package cn.galbelor.zuiyouLite.api.topic;

import cn.galbelor.zuiyouLite.json.topic.TypeTopicList;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface TypeTopicService {
    /**
     * Both calls parse into TypeTopicList even though their paths differ.
     */
    @POST("/topic/get_list_by_mcid")
    d_2<TypeTopicList> appendTypeTopicList(@Body JSONObject params);

    @POST("/topic/get_mcategories")
    d_2<TypeTopicList> loadTypeTopicDetail(@Body JSONObject params);
}
