package cn.galbelor.zuiyouLite.json.search;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of search results. A plain search fills list; the mixed search fills the members, the
 * topics and the posts, which the search model joins into list.
 */
public class BaseSearchJson<T> {
    @SerializedName("list")
    public List<T> list;

    @SerializedName("members")
    public List<MemberInfoBean> memberList;

    @SerializedName("topics")
    public List<TopicInfoBean> topicList;

    @SerializedName("posts")
    public List<PostDataBean> postList;

    @SerializedName("more")
    public int more;

    @SerializedName("offset")
    public long offset;
}
