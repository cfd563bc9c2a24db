package cn.galbelor.zuiyouLite.data.topic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The topics the member follows (with their total count) and the topics recommended to follow.
 */
public class DiscoveryTopicFeedInfo implements Serializable {
    @SerializedName("attention_list")
    public List<TopicInfoBean> attentionList;
    @SerializedName("attention_count")
    public int attentionCount;
    @SerializedName("recommend_list")
    public List<TopicInfoBean> recommendList;
}
