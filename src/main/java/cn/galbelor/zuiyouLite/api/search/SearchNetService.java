package cn.galbelor.zuiyouLite.api.search;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;

import feeditems.FeedItem;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface SearchNetService {
    /**
     * Hybrid results are typed FeedItem inside BaseSearchJson.
     */
    @POST("/search/hybrid_search")
    d_2<BaseSearchJson<FeedItem>> searchComplex(@Body JSONObject params);

    @POST("/user/search")
    d_2<BaseSearchJson<MemberInfoBean>> searchMember(@Body JSONObject params);

    /**
     * SearchService also declares /topic/search twice, each with a different reply type.
     */
    @POST("/topic/search")
    d_2<BaseSearchJson<TopicInfoBean>> searchTopic(@Body JSONObject params);
}
