/*
 * Gson model of a page of liked comment items for a member, with a string cursor from "last_id"
 * and a "more" value.
 */
package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.ui.me.review.CommentItemBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MemberLikedCommentListJson {
    public long memberId;

    @SerializedName("last_id")
    public String lastId;

    @SerializedName("list")
    public List<CommentItemBean> commentList;

    @SerializedName("more")
    public int more;
}
