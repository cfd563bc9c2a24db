/*
 * Wraps one SearchService, created in the constructor and reused by every load call, for hot
 * search, post search and topic search. Unlike SearchNetRequests, it sets no schedulers, so
 * callers decide which threads the returned Observables run and deliver on.
 */
package app.search;

import cn.galbelor.zuiyouLite.api.search.SearchService;
import cn.galbelor.zuiyouLite.data.SearchHotInfoListNew;
import cn.galbelor.zuiyouLite.json.search.SearchPostJson;
import cn.galbelor.zuiyouLite.json.search.SearchTopicJson;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;

import rx.Observable;

public class SearchRepository {

    public SearchService searchService;

    public SearchRepository() {
        searchService = ApiClient.getInstance().create(SearchService.class);
    }

    public Observable<SearchHotInfoListNew> loadHotSearch() {
        return searchService.searchHot();
    }

    /**
     * Post search pages by the next_cb string instead of a numeric offset, and always tags "from"
     * as topic_square. A null nextQ removes next_cb from the body. A JSONException is only logged,
     * and the request still goes out.
     */
    public Observable<SearchPostJson> loadPostSearch(String q, String nextQ) {
        JSONObject params = new JSONObject();
        try {
            params.put("q", q);
            params.put("next_cb", nextQ);
            // 来源标记为话题广场
            params.put("from", "topic_square");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchService.searchPost(params);
    }

    /**
     * Topic search pages by a numeric offset, as in SearchNetRequests.searchTopics, but runs on
     * whatever threads the caller chooses.
     */
    public Observable<SearchTopicJson> loadTopicSearch(String q, long offset) {
        JSONObject params = new JSONObject();
        try {
            params.put("q", q);
            params.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchService.searchTopic(params);
    }

}
