/*
 * Declares the Retrofit search POSTs for hybrid results, members and topics. Each response is
 * wrapped in BaseSearchJson, parameterized by the element type the caller gets back.
 */
package cn.galbelor.zuiyouLite.api.search;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;

import feeditems.FeedItem;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchNetService {
    @POST("/search/hybrid_search")
    Observable<BaseSearchJson<FeedItem>> searchComplex(@Body JSONObject params);

    @POST("/user/search")
    Observable<BaseSearchJson<MemberInfoBean>> searchMember(@Body JSONObject params);

    /**
     * This is the same path and type as SearchService.baseSearchTopic, so either interface gives
     * the same request.
     */
    @POST("/topic/search")
    Observable<BaseSearchJson<TopicInfoBean>> searchTopic(@Body JSONObject params);
}
