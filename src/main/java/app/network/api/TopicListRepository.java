/*
 * Maps topic list, category and discovery queries onto a list service created once per repository
 * instance. Paged calls put offset and limit into a fresh JSON body. Category calls add cate_id,
 * and hot topics add cid and a continuation value. The rest send an empty body or none. Nothing
 * here sets schedulers or parses replies, so the Observables carry the service's own typed
 * results.
 */
package app.network.api;

import cn.galbelor.zuiyouLite.api.topic.TopicListService;
import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.data.topic.TopicSquareTagData;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;
import cn.galbelor.zuiyouLite.json.topic.TopicListPersonalFollow;
import cn.galbelor.zuiyouLite.json.topic.TopicListSelectHotTopic;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;
import rx.Observable;

public class TopicListRepository {
    public TopicListService topicListService;

    public TopicListRepository() {
        topicListService = ApiClient.getInstance().create(TopicListService.class);
    }

    /**
     * offset and limit go through unchecked, so zero or negative values reach the server as given.
     */
    public Observable<TopicListPersonalFollow> loadMyFollowTopics(long offset, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", offset);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicListService.loadMyFollowTopic(jsonObject);
    }

    /**
     * cid is fixed at 0. nextListCb is sent as given; a null value makes put drop next_list_cb
     * rather than write null.
     */
    public Observable<TopicListJsonHotTopic> loadHotTopics(long offset, String nextListCb) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", 0);
            jsonObject.put("offset", offset);
            jsonObject.put("next_list_cb", nextListCb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicListService.loadHotTopicList(jsonObject);
    }

    /**
     * This service call takes no body.
     */
    public Observable<SearchHotInfoList> loadSearchHotList() {
        return topicListService.loadSearchHotList();
    }

    /**
     * The topicId argument is sent under the key cate_id. This body matches loadTopicCategoryList;
     * the two differ only in service method and result type.
     */
    public Observable<TopicListSelectHotTopic> loadSelectTopicCategoryList(int topicId, long offset, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cate_id", topicId);
            jsonObject.put("offset", offset);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicListService.loadSelectTopicCategoryList(jsonObject);
    }

    public Observable<TopicListJsonHotTopic> loadTopicCategoryList(int topicId, long offset, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cate_id", topicId);
            jsonObject.put("offset", offset);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicListService.loadTopicCategoryList(jsonObject);
    }

    /**
     * Sends an empty object rather than no body, as the category loaders below also do.
     */
    public Observable<TopicListJsonHotTopic> loadHotTopicWithPosts() {
        JSONObject jsonObject = new JSONObject();
        return topicListService.loadHotTopicWithPostList(jsonObject);
    }

    public Observable<TopicListJsonHotTopic> loadTopicUserIndex(long offset, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", offset);
            jsonObject.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicListService.loadTopicUserIndex(jsonObject);
    }

    /**
     * An empty JSONObject is passed as the body; this and loadSelectCategories differ only in the
     * service method called.
     */
    public Observable<TopicCategories> loadTopicCategories() {
        return topicListService.loadTopicCategories(new JSONObject());
    }

    public Observable<TopicCategories> loadSelectCategories() {
        return topicListService.loadSelectCategories(new JSONObject());
    }

    /**
     * Like loadSearchHotList, this call takes no body; the reply maps to DailyTaskInfo with its
     * task list.
     */
    public Observable<DailyTaskInfo> loadLiveActivityConf() {
        return topicListService.getLiveActivityConf();
    }

    public Observable<TopicSquareTagData> loadTopicCategoriesWithFollow() {
        return topicListService.loadTopicCategoriesWithFollow(new JSONObject());
    }

    public Observable<DiscoveryTopicFeedInfo> loadDiscoverIndex() {
        return topicListService.loadDiscoverCategoryIndex(new JSONObject());
    }

}
