package cn.galbelor.zuiyouLite.json.post;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The /review/reviews reply read with its post, for a post opened from a notification.
 */
public class PostAndCommentsFromNotifyJson {
    @SerializedName("post")
    public PostDataBean post;

    @SerializedName("list")
    public List<CommentBean> commentList;

    @SerializedName("more")
    public int more;

    @SerializedName("next_cb")
    public String nextCb;

    public boolean hasMore() {
        return more == 1;
    }
}
