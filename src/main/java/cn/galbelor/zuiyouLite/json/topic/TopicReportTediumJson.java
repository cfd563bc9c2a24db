package cn.galbelor.zuiyouLite.json.topic;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to "not interested" feedback on a post: the toast text the server wants shown, if any.
 */
public class TopicReportTediumJson {
    @SerializedName("msg")
    public String msg;
}
