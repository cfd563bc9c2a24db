/*
 * Fetches the blocked user list and the blocked topic list, each posting a JSONObject body and
 * parsing the reply into its own list type.
 */
package cn.galbelor.zuiyouLite.api.block;

import cn.galbelor.zuiyouLite.json.member.MemberListJson;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both methods are independent, stateless requests.
 */
public interface BlockListService {

    /**
     * 获取黑名单用户列表
     *
     * @param body
     * @return
     */
    @POST("/my/blocked_users")
    Observable<MemberListJson> blockUserList(@Body JSONObject body);

    /**
     * 获取黑名单话题列表
     *
     * @param body
     * @return
     */
    @POST("/my/blocked_topics")
    Observable<TopicListJsonHotTopic> blockTopicList(@Body JSONObject body);
}
