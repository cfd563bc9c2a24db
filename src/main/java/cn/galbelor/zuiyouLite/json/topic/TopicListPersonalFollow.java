package cn.galbelor.zuiyouLite.json.topic;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the topics a member follows; topNum of them are pinned at the top.
 */
public class TopicListPersonalFollow {
    @SerializedName("list")
    public List<TopicInfoBean> topicInfoBeanList;
    @SerializedName("more")
    public int more;
    @SerializedName("offset")
    public long offset;
    @SerializedName("top_num")
    public int topNum;
}
