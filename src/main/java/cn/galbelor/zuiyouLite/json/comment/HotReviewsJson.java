/*
 * Gson fills the fields from one comment page; hasMore reads the integer flag as a boolean.
 */
package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One more page of a post's comments.
 */
public class HotReviewsJson {
    @SerializedName("list")
    public List<CommentBean> commentList;

    @SerializedName("more")
    public int more;

    @SerializedName("next_cb")
    public String nextCB;

    public boolean hasMore() {
        // Only exactly 1 counts; 0, 2 or a missing key all mean no more pages.
        return more == 1;
    }
}
