package cn.galbelor.zuiyouLite.json.topic;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of topics, with whether more follow and the offset of the next page.
 */
public class TopicListJsonHotTopic {
    @SerializedName("list")
    public List<TopicInfoBean> topicInfoBeanList;
    @SerializedName("more")
    public int more;
    @SerializedName("offset")
    public long offset;
}
