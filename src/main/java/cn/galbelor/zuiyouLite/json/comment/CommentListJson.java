package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.ui.me.review.CommentItemBean;

import java.util.List;

import th.c_2;

/**
 * Response for one page of comments. memberId has no key annotation, unlike the other fields, so
 * it is not tied to a payload key and has to be set separately.
 */
public class CommentListJson {
    public long memberId;

    @c_2("t")
    public long timestamp;

    @c_2("list")
    public List<CommentItemBean> commentList;

    /**
     * Integer flag for whether another page exists, not a boolean.
     */
    @c_2("more")
    public int more;

    @c_2("card_info")
    public CommentVipDataInfo commentVipDataInfo;
}
