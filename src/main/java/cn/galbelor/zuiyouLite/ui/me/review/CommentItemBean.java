/*
 * Gson-mapped item of the user's comment list, pairing the review comment, a preview comment and
 * the post they belong to, each read from its JSON key.
 */
package cn.galbelor.zuiyouLite.ui.me.review;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的评论item实体
 */
public class CommentItemBean {

    @SerializedName("review")
    public CommentBean reviewComment;

    @SerializedName("preview")
    public CommentBean previewComment;

    @SerializedName("post")
    public PostDataBean post;
}
