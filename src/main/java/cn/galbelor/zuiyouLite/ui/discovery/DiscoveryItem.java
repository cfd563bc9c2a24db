/*
 * Models one row of a discovery list as a tagged record, where the int type code tells readers
 * which payload field is filled. Most constructors fix the type code themselves and set only their
 * own payload, leaving the other references null. The plain int constructor stores only the code,
 * and the topic-feed constructor takes its code from the caller. No constructor sets position,
 * feedInfo or categories, so callers assign those fields directly.
 */
package cn.galbelor.zuiyouLite.ui.discovery;

import androidx.lifecycle.Lifecycle;

import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.json.topic.TopicDiscoverCategoryFeed;

import app.banner2.BannerConfig;
import app.network.api.DailyTaskInfo;

import java.util.List;

public class DiscoveryItem {
    public int type;
    public TopicInfoBean topicInfo;
    public SearchHotInfoList searchHotInfo;
    public DailyTaskInfo cardInfo;
    public BannerConfig dataSource;
    public Lifecycle lifecycle;
    public int position;
    public List<TopicInfoBean> topicList;
    public DiscoveryTopicFeedInfo topicFeed;
    public TopicDiscoverCategoryFeed.FeedInfo feedInfo;
    public List<TopicCategories.Categories> categories;

    public DiscoveryItem(TopicInfoBean topicInfo) {
        this.type = 1;
        this.topicInfo = topicInfo;
    }

    public DiscoveryItem(SearchHotInfoList searchHotInfo) {
        this.type = 11;
        this.searchHotInfo = searchHotInfo;
    }

    public DiscoveryItem(DailyTaskInfo cardInfo) {
        this.type = 12;
        this.cardInfo = cardInfo;
    }

    /**
     * This is the only constructor that stores two references, keeping the lifecycle next to the
     * banner config under type 10.
     */
    public DiscoveryItem(BannerConfig dataSource, Lifecycle lifecycle) {
        this.type = 10;
        this.dataSource = dataSource;
        this.lifecycle = lifecycle;
    }

    /**
     * Sets nothing but the code, so every reference field stays null and position stays 0.
     */
    public DiscoveryItem(int type) {
        this.type = type;
    }

    public DiscoveryItem(List<TopicInfoBean> topicList) {
        this.type = 6;
        this.topicList = topicList;
    }

    /**
     * The caller supplies the type code here, so one topic feed can back rows of different types.
     */
    public DiscoveryItem(DiscoveryTopicFeedInfo topicFeed, int type) {
        this.type = type;
        this.topicFeed = topicFeed;
    }
}
