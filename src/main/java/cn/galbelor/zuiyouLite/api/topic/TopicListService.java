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

import tt.Body;
import tt.POST;

import ut.d_2;

public interface TopicListService {
    /**
     * Sends no body, and the reply is typed DailyTaskInfo.
     */
    @POST("config/get_live_activity_conf")
    d_2<DailyTaskInfo> getLiveActivityConf();

    /**
     * The v2 and the older create-list call both parse into TopicListJsonHotTopic.
     */
    @POST("/topic/get_create_list_v2")
    d_2<TopicListJsonHotTopic> loadCreatePostTopicList(@Body JSONObject params);

    @POST("/topic/get_create_list")
    d_2<TopicListJsonHotTopic> loadCreateTopicList(@Body JSONObject params);

    @POST("/topic/attention_recommend_list")
    d_2<DiscoveryTopicFeedInfo> loadDiscoverCategoryIndex(@Body JSONObject params);

    @POST("/topic/recommend_page")
    d_2<TopicListJsonHotTopic> loadHotTopicList(@Body JSONObject params);

    @POST("/topic/recommend_topics")
    d_2<TopicListJsonHotTopic> loadHotTopicWithPostList(@Body JSONObject params);

    /**
     * /topic/attention_list is declared twice: typed TopicListPersonalFollow here and Object in
     * loadMyFollowTopicT.
     */
    @POST("/topic/attention_list")
    d_2<TopicListPersonalFollow> loadMyFollowTopic(@Body JSONObject params);

    @POST("/topic/attention_list")
    d_2<Object> loadMyFollowTopicT(@Body JSONObject params);

    /**
     * Sends no body; SearchService.searchHot uses /search/hot_search_v2 with a different reply
     * type.
     */
    @POST("/search/hot_search")
    d_2<SearchHotInfoList> loadSearchHotList();

    @POST("/topic/categories_in_addpage")
    d_2<TopicCategories> loadSelectCategories(@Body JSONObject params);

    @POST("/topic/get_list_by_opcategory")
    d_2<TopicListSelectHotTopic> loadSelectTopicCategoryList(@Body JSONObject params);

    /**
     * /topic/categories is declared twice, parsed as TopicCategories here and as
     * TopicSquareTagData below.
     */
    @POST("/topic/categories")
    d_2<TopicCategories> loadTopicCategories(@Body JSONObject params);

    @POST("/topic/categories")
    d_2<TopicSquareTagData> loadTopicCategoriesWithFollow(@Body JSONObject params);

    @POST("/topic/category_index")
    d_2<TopicDiscoverCategoryFeed> loadTopicCategoryIndex(@Body JSONObject params);

    /**
     * /topic/get_list_by_category is declared twice: typed TopicListJsonHotTopic here and Object
     * in loadTopicCategoryTList.
     */
    @POST("/topic/get_list_by_category")
    d_2<TopicListJsonHotTopic> loadTopicCategoryList(@Body JSONObject params);

    @POST("/topic/get_list_by_category")
    d_2<Object> loadTopicCategoryTList(@Body JSONObject params);

    @POST("/topic/user_index")
    d_2<TopicListJsonHotTopic> loadTopicUserIndex(@Body JSONObject params);
}
