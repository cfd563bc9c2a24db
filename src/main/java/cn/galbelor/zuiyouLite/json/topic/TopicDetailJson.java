package cn.galbelor.zuiyouLite.json.topic;

import app.data.callback.PostContent;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.post.PostUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

/**
 * A topic page: the topic, its admins, and the first page of its hot posts with the cursor for the
 * next page.
 */
public class TopicDetailJson {
    @SerializedName("topic")
    public TopicInfoBean topicInfoBean;

    @SerializedName("big_admins")
    public List<MemberInfoBean> bigAdmins;

    @SerializedName("small_admins")
    public List<MemberInfoBean> smallAdmins;

    @SerializedName("admin_scheme")
    public String scheme;

    @SerializedName("hot_time")
    public long hotTime;

    @SerializedName("hot_type")
    public int hotType;

    @SerializedName("list")
    public JSONArray postList;

    @SerializedName("more")
    public int more;

    @SerializedName("next_cb")
    public String nextCb;

    public List<PostContent> MainPostList() {
        return PostUtil.convertToPostList(postList);
    }
}
