package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

import com.google.gson.annotations.SerializedName;

/**
 * The comment or reply the server stored.
 */
public class PublishCommentJson {
    @SerializedName("review")
    public CommentBean comment;
}
