package cn.galbelor.zuiyouLite.json.search;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of topics found for a keyword.
 */
public class SearchTopicJson {
    @SerializedName("list")
    public List<TopicInfoBean> searchList;
    @SerializedName("more")
    public int more;
    @SerializedName("offset")
    public long offset;
}
