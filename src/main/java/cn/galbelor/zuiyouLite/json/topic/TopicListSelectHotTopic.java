package cn.galbelor.zuiyouLite.json.topic;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the topics of a category (cId) to pick from when publishing.
 */
public class TopicListSelectHotTopic {
    @SerializedName("cid")
    public long cId;
    @SerializedName("list")
    public List<TopicInfoBean> topicInfoBeanList;
    @SerializedName("more")
    public int more;
    @SerializedName("offset")
    public long offset;
}
