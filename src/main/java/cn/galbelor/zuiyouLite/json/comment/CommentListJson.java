/*
 * Gson model of one page of comment items, carrying a timestamp from "t", a "more" value and VIP
 * card info from "card_info".
 */
package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.ui.me.review.CommentItemBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CommentListJson {
    public long memberId;

    @SerializedName("t")
    public long timestamp;

    @SerializedName("list")
    public List<CommentItemBean> commentList;

    @SerializedName("more")
    public int more;

    @SerializedName("card_info")
    public CommentVipDataInfo commentVipDataInfo;
}
