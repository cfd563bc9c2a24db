/*
 * Declares the Retrofit endpoints for search: hot searches plus per-kind searches for topics,
 * posts and users. The same path can appear more than once with a different parsed type. The
 * method chosen therefore decides the shape of the result, not the request.
 */
package cn.galbelor.zuiyouLite.api.search;

import cn.galbelor.zuiyouLite.data.SearchHotInfoListNew;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;
import cn.galbelor.zuiyouLite.json.search.SearchPostJson;
import cn.galbelor.zuiyouLite.json.search.SearchTopicJson;
import cn.galbelor.zuiyouLite.json.search.SearchUserJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchService {
    /**
     * This shares its path with searchTopic below. It parses the reply as BaseSearchJson of
     * TopicInfoBean, while searchTopic uses SearchTopicJson.
     */
    @POST("/topic/search")
    Observable<BaseSearchJson<TopicInfoBean>> baseSearchTopic(@Body JSONObject params);

    /**
     * This method takes no parameters, so the request carries no caller-supplied body.
     */
    @POST("/search/hot_search_v2")
    Observable<SearchHotInfoListNew> searchHot();

    /**
     * searchMember and searchUser hit different paths but both parse into SearchUserJson.
     */
    @POST("/search/piyou")
    Observable<SearchUserJson> searchMember(@Body JSONObject params);

    @POST("/search/post")
    Observable<SearchPostJson> searchPost(@Body JSONObject params);

    @POST("/topic/search")
    Observable<SearchTopicJson> searchTopic(@Body JSONObject params);

    @POST("/search/user")
    Observable<SearchUserJson> searchUser(@Body JSONObject params);
}
