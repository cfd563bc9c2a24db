package cn.galbelor.zuiyouLite.api.block;

import cn.galbelor.zuiyouLite.json.member.MemberListJson;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;

import org.json.JSONObject;

import tt.a_2;
import tt.o_2;

import ut.d_2;

/**
 * Blocked users and blocked topics come from separate paths and return different list types, so
 * they load through separate calls.
 */
public interface BlockListService {

    /**
     * 获取黑名单用户列表
     *
     * @param body
     * @return
     */
    @o_2("/my/blocked_users")
    d_2<MemberListJson> blockUserList(@a_2 JSONObject body);

    /**
     * 获取黑名单话题列表
     *
     * @param body
     * @return
     */
    @o_2("/my/blocked_topics")
    d_2<TopicListJsonHotTopic> blockTopicList(@a_2 JSONObject body);
}
