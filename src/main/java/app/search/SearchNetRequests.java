/*
 * Three static helpers each build the same JSON body of "q" and "offset" and pass it to a
 * different SearchNetService call, returning complex results as FeedItem, members or topics.
 * Callers page through results by raising offset between calls.
 */
package app.search;

import cn.galbelor.zuiyouLite.api.search.SearchNetService;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;
import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import feeditems.FeedItem;

import rx.Observable;

/**
 * 专门进行查询的请求处理类
 */
public class SearchNetRequests {

    /**
     * Each call builds a new service through ApiClient. The request runs on the io scheduler and
     * results arrive on AppScheduler.
     */
    public static Observable<BaseSearchJson<FeedItem>> searchComplex2(String key, long offset) {
        // A JSONException is only logged, and the request is still sent with whatever keys were
        // set. On Android a null key removes "q" from the body rather than storing null.
        JSONObject object = new JSONObject();
        try {
            object.put("q", key);
            object.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.getInstance()
                .create(SearchNetService.class)
                .searchComplex(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler());
    }

    /**
     * Member search uses the same body and the same threading as searchComplex2.
     */
    public static Observable<BaseSearchJson<MemberInfoBean>> searchMembers(String key, long offset) {
        JSONObject object = new JSONObject();
        try {
            object.put("q", key);
            object.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.getInstance()
                .create(SearchNetService.class)
                .searchMember(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler());
    }

    /**
     * Topic search uses the same body and the same threading as searchComplex2.
     */
    public static Observable<BaseSearchJson<TopicInfoBean>> searchTopics(String key, long offset) {
        JSONObject object = new JSONObject();
        try {
            object.put("q", key);
            object.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.getInstance()
                .create(SearchNetService.class)
                .searchTopic(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler());
    }
}
