/*
 * Gson fills these public fields by their keys; a key the reply lacks leaves its object null and
 * more at 0.
 */
package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A comment with its post and a page of its replies.
 */
public class CommentDetailJson {
    @SerializedName("post")
    public PostDataBean postDataBean;

    @SerializedName("review")
    public CommentBean comment;

    @SerializedName("list")
    public List<CommentBean> commentList;

    @SerializedName("more")
    public int more;

    /**
     * The cursor to send when asking for the next page of replies.
     */
    @SerializedName("next_cb")
    public String nextCb;
}
