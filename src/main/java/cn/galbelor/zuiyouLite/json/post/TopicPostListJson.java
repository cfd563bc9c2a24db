package cn.galbelor.zuiyouLite.json.post;

import app.data.callback.PostContent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

/**
 * One page of a topic's posts, with the cursor for the next page.
 */
public class TopicPostListJson {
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
