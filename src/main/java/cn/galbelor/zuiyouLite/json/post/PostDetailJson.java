package cn.galbelor.zuiyouLite.json.post;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post with the first page of its comments and the cursor for the next page.
 */
public class PostDetailJson {
    @SerializedName("post")
    public PostDataBean post;

    @SerializedName("list")
    public List<CommentBean> commentList;

    @SerializedName("more")
    public int more;

    @SerializedName("next_cb")
    public String nextCb;

    @SerializedName("show_guide")
    public int showGuide;

    public boolean hasMore() {
        return more == 1;
    }
}
