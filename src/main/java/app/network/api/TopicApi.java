/*
 * Static wrappers over the topic service. Each builds a request body, calls one service method,
 * and returns an Observable that subscribes on the IO scheduler and delivers on the Android main
 * thread. Pin, unpin and admin removal build their bodies with ParamsBuilder, while creation, name
 * check and report build org.json objects by hand. The two create calls map the raw reply to a
 * TopicInfoBean through the public parse helpers.
 */
package app.network.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.api.topic.TopicService;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ParamsBuilder;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.net.apiconfig.ApiClient;
import app.json.JsonHelper;
import topiccreate.CreateInfo;
import rx.Observable;

public class TopicApi {

    /**
     * The service is created on every call. observeOn moves emissions to the main thread, so
     * subscribers may touch views directly.
     */
    public static Observable<JSONObject> setTopPost(long pid, long tid) {
        return ApiClient.create(TopicService.class)
                .setTopPostTopic(new ParamsBuilder().put("pid", pid).put("tid", tid).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> cancelTopPost(long pid, long tid) {
        return ApiClient.create(TopicService.class)
                .cancelTopPostTopic(new ParamsBuilder().put("pid", pid).put("tid", tid).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> removePost(long pid, long tid) {
        // Same body as pin and unpin, plus a fixed c_type of 1.
        return ApiClient.create(TopicService.class)
                .removePostByAdmin(new ParamsBuilder().put("pid", pid).put("tid", tid).put("c_type", 1).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A coverID of 0 leaves cover_id out. When defaultTitle is non-empty, it is sent as atts_title.
     */
    public static Observable<TopicInfoBean> createTopic2(String topicName, String content, String defaultTitle, long coverID) {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the catch only logs it, and the request still goes out with the keys
        // set so far.
        try {
            // Unlike createTopicNew2, topic and brief are always written; a null value makes put
            // drop that key instead of storing it.
            jsonObject.put("topic", topicName);
            jsonObject.put("brief", content);
            if (coverID != 0) {
                jsonObject.put("cover_id", coverID);
            }
            if (!TextUtils.isEmpty(defaultTitle)) {
                jsonObject.put("atts_title", defaultTitle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.create(TopicService.class)
                .createTopic(jsonObject)
                .map(TopicApi::parseCreateTopicResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null reply gives null. Otherwise optString reads the topic entry as text, which is the
     * JSON text of an object or an empty string when absent, and JsonHelper maps it. Example:
     * {"topic":{"id":5}} hands the text {"id":5} to parseObject.
     */
    public static TopicInfoBean parseCreateTopicResult(JSONObject json) {
        TopicInfoBean tib = null;
        if (json != null) {
            String data = json.optString("topic");
            tib = JsonHelper.parseObject(data, TopicInfoBean.class);
        }
        return tib;
    }

    /**
     * Builds the body like createTopic2, but leaves out brief when content is empty and adds
     * action when it is non-empty; topic is always put. Example: content "" and action "x" give
     * topic and action "x" with no brief.
     */
    public static Observable<TopicInfoBean> createTopicNew2(@Nullable String topicName, @Nullable String content, @Nullable String defaultTitle, @Nullable long coverID, @Nullable String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topic", topicName);
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("brief", content);
            }
            if (coverID != 0) {
                jsonObject.put("cover_id", coverID);
            }
            if (!TextUtils.isEmpty(defaultTitle)) {
                jsonObject.put("atts_title", defaultTitle);
            }
            if (!TextUtils.isEmpty(action)) {
                jsonObject.put("action", action);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.create(TopicService.class)
                .createTopicNew(jsonObject)
                .map(TopicApi::parseCreateTopicNewResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Serves as the mapper for createTopicNew2; its steps match parseCreateTopicResult.
     */
    public static TopicInfoBean parseCreateTopicNewResult(JSONObject json) {
        TopicInfoBean tib = null;
        if (json != null) {
            String data = json.optString("topic");
            tib = JsonHelper.parseObject(data, TopicInfoBean.class);
        }
        return tib;
    }

    /**
     * Sends only topic_name and returns the raw reply JSON for the caller to read.
     */
    public static Observable<JSONObject> checkTopic2(String topicName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topic_name", topicName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.create(TopicService.class)
                .checkTopic(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No body is built; the service call alone yields a CreateInfo.
     */
    public static Observable<CreateInfo> getCreateInfo2() {
        return ApiClient.create(TopicService.class)
                .getCreateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The varargs ids go as a JSON array under disgust_ids. With no varargs it is an empty array.
     */
    public static Observable<Void> reportTopic2(long tid, String from, int... disgustIns) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", tid);
            jsonObject.put("from", from);
            // Example: reportTopic2(7, "detail", 3, 5) sends tid 7, from "detail" and disgust_ids
            // [3,5].
            jsonObject.put("disgust_ids", new JSONArray(disgustIns));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ApiClient.create(TopicService.class)
                .reportTopic(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
