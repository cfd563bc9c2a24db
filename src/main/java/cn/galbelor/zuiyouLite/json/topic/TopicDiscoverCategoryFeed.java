/*
 * Gson fills this from the discovery tab's topic square block. The categories reuse
 * TopicCategories.Categories, and each FeedInfo pairs an id and a name with a list of topics. The
 * getters return the parsed lists as they are, so either one is null when its key is missing.
 */
package cn.galbelor.zuiyouLite.json.topic;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The topic square block of the discovery tab: the categories, and some topics of each category.
 */
public class TopicDiscoverCategoryFeed implements Serializable {
    @SerializedName("categories")
    private List<TopicCategories.Categories> categories;
    @SerializedName("feed")
    private List<FeedInfo> feedInfo;

    public List<TopicCategories.Categories> getCategories() {
        return categories;
    }

    public List<FeedInfo> getFeedInfo() {
        return feedInfo;
    }

    public static class FeedInfo implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * The "list" key holds topics here, not categories.
         */
        @SerializedName("list")
        private List<TopicInfoBean> feedContents;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TopicInfoBean> getFeedContents() {
            return feedContents;
        }
    }
}
