/*
 * Builds request bodies for one topic's detail, follow and unfollow calls and passes them to a
 * detail service created once in the constructor. The returned Observables get no schedulers here,
 * so the caller picks the threads for subscribing and observing.
 */
package app.network.api;

import cn.galbelor.zuiyouLite.api.topic.TopicDetailService;
import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.topic.TopicDetailJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;
import rx.Observable;

public class TopicDetailRepository {
    public TopicDetailService topicDetailService;

    public TopicDetailRepository() {
        topicDetailService = ApiClient.getInstance().create(TopicDetailService.class);
    }

    public Observable<TopicDetailJson> loadDetail(long tid, String from, long pid, int pos, long hotStamp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", tid);
            jsonObject.put("from", from);
            jsonObject.put("pid", pid);
            // A negative pos leaves the key out: pos -1 sends no pos, while pos 0 sends pos 0.
            if (pos >= 0) {
                jsonObject.put("pos", pos);
            }
            jsonObject.put("hotstamp", hotStamp);

            // c_types is always the fixed array [1, 2].
            JSONArray cTypes = new JSONArray();
            cTypes.put(1);
            cTypes.put(2);
            jsonObject.put("c_types", cTypes);
            // Runs last, after every fixed key is set, and receives both the source and the
            // request object.
            MixFeedTabManager.addMixFeedTag(from, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicDetailService.loadTopicDetail(jsonObject);
    }

    public Observable<EmptyJson> follow(long mid, long tid, String from) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mid", mid);
            jsonObject.put("tid", tid);
            jsonObject.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicDetailService.followTopic(jsonObject);
    }

    /**
     * Only tid is sent, whereas follow also sends mid and from.
     */
    public Observable<EmptyJson> cancelFollow(long tid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicDetailService.cancelFollowTopic(jsonObject);
    }

}
