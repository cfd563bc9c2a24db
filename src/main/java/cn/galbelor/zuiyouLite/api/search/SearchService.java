package cn.galbelor.zuiyouLite.api.search;

import cn.galbelor.zuiyouLite.data.SearchHotInfoListNew;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;
import cn.galbelor.zuiyouLite.json.search.SearchPostJson;
import cn.galbelor.zuiyouLite.json.search.SearchTopicJson;
import cn.galbelor.zuiyouLite.json.search.SearchUserJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface SearchService {
    /**
     * Shares /topic/search with searchTopic but parses into BaseSearchJson rather than
     * SearchTopicJson.
     */
    @POST("/topic/search")
    d_2<BaseSearchJson<TopicInfoBean>> baseSearchTopic(@Body JSONObject params);

    /**
     * Sends no body; TopicListService.loadSearchHotList uses /search/hot_search instead.
     */
    @POST("/search/hot_search_v2")
    d_2<SearchHotInfoListNew> searchHot();

    /**
     * Uses a different path from searchUser, yet both parse into SearchUserJson.
     */
    @POST("/search/piyou")
    d_2<SearchUserJson> searchMember(@Body JSONObject params);

    @POST("/search/post")
    d_2<SearchPostJson> searchPost(@Body JSONObject params);

    @POST("/topic/search")
    d_2<SearchTopicJson> searchTopic(@Body JSONObject params);

    @POST("/search/user")
    d_2<SearchUserJson> searchUser(@Body JSONObject params);
}
