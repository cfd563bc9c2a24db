package cn.galbelor.zuiyouLite.json.member;

import app.data.callback.PostContent;

import cn.galbelor.zuiyouLite.json.post.PostUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

/**
 * One page of the posts a member liked. memberId has no key: the cache sets it to tell whose list
 * it holds.
 */
public class MemberLikedJson {
    public long memberId;

    @SerializedName("list")
    public JSONArray jsonArray;

    @SerializedName("more")
    public int more;

    @SerializedName("next_cb")
    public String nextCb;

    public List<PostContent> postVisitableList() {
        return PostUtil.convertToPostList(jsonArray);
    }
}
