/*
 * Declares the Retrofit endpoints that load topic lists: create-time lists, hot and recommended
 * topics, followed topics, categories with their indexes and lists, a user's topic index, hot
 * searches and a live activity config. Most methods post a JSONObject of parameters. Several paths
 * are declared twice with different return types, so the method picked sets how the same response
 * is parsed.
 */
package cn.galbelor.zuiyouLite.api.topic;

import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.data.topic.TopicSquareTagData;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.json.topic.TopicDiscoverCategoryFeed;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;
import cn.galbelor.zuiyouLite.json.topic.TopicListPersonalFollow;
import cn.galbelor.zuiyouLite.json.topic.TopicListSelectHotTopic;

import app.network.api.DailyTaskInfo;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TopicListService {
    /**
     * This path has no leading slash. Retrofit therefore resolves it against the base URL's path,
     * whereas the slash-prefixed paths here resolve from the host root.
     */
    @POST("config/get_live_activity_conf")
    Observable<DailyTaskInfo> getLiveActivityConf();

    @POST("/topic/get_create_list_v2")
    Observable<TopicListJsonHotTopic> loadCreatePostTopicList(@Body JSONObject params);

    @POST("/topic/get_create_list")
    Observable<TopicListJsonHotTopic> loadCreateTopicList(@Body JSONObject params);

    @POST("/topic/attention_recommend_list")
    Observable<DiscoveryTopicFeedInfo> loadDiscoverCategoryIndex(@Body JSONObject params);

    @POST("/topic/recommend_page")
    Observable<TopicListJsonHotTopic> loadHotTopicList(@Body JSONObject params);

    @POST("/topic/recommend_topics")
    Observable<TopicListJsonHotTopic> loadHotTopicWithPostList(@Body JSONObject params);

    @POST("/topic/attention_list")
    Observable<TopicListPersonalFollow> loadMyFollowTopic(@Body JSONObject params);

    /**
     * This twin of loadMyFollowTopic leaves the reply as an untyped Object for callers that read
     * it generically.
     */
    @POST("/topic/attention_list")
    Observable<Object> loadMyFollowTopicT(@Body JSONObject params);

    @POST("/search/hot_search")
    Observable<SearchHotInfoList> loadSearchHotList();

    @POST("/topic/categories_in_addpage")
    Observable<TopicCategories> loadSelectCategories(@Body JSONObject params);

    @POST("/topic/get_list_by_opcategory")
    Observable<TopicListSelectHotTopic> loadSelectTopicCategoryList(@Body JSONObject params);

    @POST("/topic/categories")
    Observable<TopicCategories> loadTopicCategories(@Body JSONObject params);

    /**
     * This shares its path with loadTopicCategories but parses into TopicSquareTagData.
     */
    @POST("/topic/categories")
    Observable<TopicSquareTagData> loadTopicCategoriesWithFollow(@Body JSONObject params);

    @POST("/topic/category_index")
    Observable<TopicDiscoverCategoryFeed> loadTopicCategoryIndex(@Body JSONObject params);

    @POST("/topic/get_list_by_category")
    Observable<TopicListJsonHotTopic> loadTopicCategoryList(@Body JSONObject params);

    /**
     * This untyped twin of loadTopicCategoryList returns the same path's reply as Object.
     */
    @POST("/topic/get_list_by_category")
    Observable<Object> loadTopicCategoryTList(@Body JSONObject params);

    @POST("/topic/user_index")
    Observable<TopicListJsonHotTopic> loadTopicUserIndex(@Body JSONObject params);
}
