package cn.galbelor.zuiyouLite.json.comment;

import cn.galbelor.zuiyouLite.ui.me.review.CommentItemBean;

import java.util.List;

import th.c_2;

/**
 * Page of comments a member liked. Paging goes by the string lastId rather than a timestamp, and
 * memberId has no key annotation.
 */
public class MemberLikedCommentListJson {
    public long memberId;

    @c_2("last_id")
    public String lastId;

    @c_2("list")
    public List<CommentItemBean> commentList;

    @c_2("more")
    public int more;
}
