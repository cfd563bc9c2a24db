package cn.galbelor.zuiyouLite.json.post;

import app.data.callback.PostContent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

/**
 * One page of a member's or my posts. memberId has no key: the cache sets it to tell whose list it
 * holds.
 */
public class PostListJson {
    public long memberId;

    @SerializedName("list")
    public JSONArray jsonArray;

    @SerializedName("more")
    public int more;

    @SerializedName("t")
    public long time;

    @SerializedName("next")
    public String next;

    public List<PostContent> postVisitableList() {
        return PostUtil.convertToPostList(jsonArray);
    }
}
