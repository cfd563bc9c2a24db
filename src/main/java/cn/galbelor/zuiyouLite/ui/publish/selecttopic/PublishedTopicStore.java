/*
 * Keeps the topics the user has posted to in the common SharedPreferences as one JSON array under
 * a single key, newest first. savePublishedTopic reads the array, drops any entry with the same
 * topicID, puts the new topic at the front and writes the array back. The readers look only at the
 * first 7 entries. Each entry is stored as a string holding a JSON object, and entries that fail
 * to parse are skipped without notice.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import android.content.SharedPreferences;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import app.json.JsonHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class PublishedTopicStore {

    /**
     * Saved lists live under this exact text, so changing it leaves earlier saved lists unread.
     */
    private static final String PUBLISHED_KEY = "publised_topic_array";

    public PublishedTopicStore() {
    }

    /**
     * Returns at most 7 topics, newest first, in a new list that is empty when no array is parsed.
     * A bad entry is skipped, so 7 stored entries with one unreadable entry give 6 topics.
     */
    public static List<TopicInfoBean> getPublishedTopics() {
        JSONArray jsonArray = JsonHelper.parseJsonArray(AppStorage.getCommonPrefs().getString(PUBLISHED_KEY, null));
        List<TopicInfoBean> topicList = new LinkedList<>();
        if (null != jsonArray) {
            int publishedTopicCnt = jsonArray.length();
            int maxCount = 7;
            // For example, with 10 stored entries only indexes 0 to 6 are read.
            if (publishedTopicCnt > maxCount) {
                publishedTopicCnt = maxCount;
            } else {
                publishedTopicCnt = jsonArray.length();
            }

            for (int i = 0; i < publishedTopicCnt; i++) {
                try {
                    TopicInfoBean topicItem = JsonHelper.parseObject(jsonArray.get(i).toString(), TopicInfoBean.class);
                    topicList.add(topicItem);
                } catch (Exception e) {
                }
            }
        }
        return topicList;
    }

    /**
     * Returns 1 when topicID matches one of the first 7 entries and 0 otherwise, so a topic stored
     * eighth or later reports 0.
     */
    public static int containsTopic(long topicID) {
        JSONArray jsonArray = JsonHelper.parseJsonArray(AppStorage.getCommonPrefs().getString(PUBLISHED_KEY, null));
        int ret = 0;
        if (null != jsonArray) {
            int publishedTopicCnt = jsonArray.length();
            int maxCount = 7;
            if (publishedTopicCnt > maxCount) {
                publishedTopicCnt = maxCount;
            } else {
                publishedTopicCnt = jsonArray.length();
            }

            for (int i = 0; i < publishedTopicCnt; i++) {
                try {
                    TopicInfoBean topicItem = JsonHelper.parseObject(jsonArray.get(i).toString(), TopicInfoBean.class);
                    if (topicItem.topicID == topicID) {
                        return 1;
                    }
                } catch (Exception e) {
                }
            }
        }
        return ret;
    }

    public static void savePublishedTopic(TopicInfoBean topic) {
        if (topic == null) {
            return;
        }

        // This one topic ID is never recorded.
        if (topic.topicID == 1479611589L) {
            return;
        }

        JSONArray jsonArray = JsonHelper.parseJsonArray(AppStorage.getCommonPrefs().getString(PUBLISHED_KEY, null));
        if (null == jsonArray) {
            jsonArray = new JSONArray();
        }

        List<TopicInfoBean> topicList = new ArrayList<>();
        // Every earlier copy of the ID is removed, so posting to a topic again moves it to the
        // front instead of adding a duplicate.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                TopicInfoBean topicItem = JsonHelper.parseObject(jsonArray.get(i).toString(), TopicInfoBean.class);
                if (topicItem.topicID != topic.topicID) {
                    topicList.add(topicItem);
                }
            } catch (Exception ignored) {

            }
        }

        topicList.add(0, topic);

        JSONArray topicJsonAry = new JSONArray();
        for (TopicInfoBean bean : topicList) {
            try {
                // Each bean goes in as a string, which is why the readers call toString on each
                // element before parsing it.
                topicJsonAry.put(JsonHelper.toJsonObject(bean).toString());
            } catch (Exception ignored) {
            }
        }

        SharedPreferences.Editor editor = AppStorage.getCommonPrefs().edit();
        editor.putString(PUBLISHED_KEY, topicJsonAry.toString());
        editor.apply();

    }

    /**
     * Sets has_posted on the caller's own object before saving. Any exception, including the one
     * from a null topic, is swallowed, so a failure leaves no trace.
     */
    public static void markPosted(TopicInfoBean topic) {
        try {
            topic.has_posted = 1;
            savePublishedTopic(topic);
        } catch (Exception e) {
        }
    }
}
