package cn.galbelor.zuiyouLite.api.comment;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.CommentDetailJson;
import cn.galbelor.zuiyouLite.json.comment.CommentListJson;
import cn.galbelor.zuiyouLite.json.comment.CommentVipCheck;
import cn.galbelor.zuiyouLite.json.comment.MemberLikedCommentListJson;
import cn.galbelor.zuiyouLite.json.comment.PublishCommentJson;
import cn.galbelor.zuiyouLite.json.comment.SubCommentsJson;
import cn.galbelor.zuiyouLite.json.comment.SubCommentsJsonV2;

import org.json.JSONObject;

import tt.a_2;
import tt.o_2;

import ut.d_2;

/**
 * notifyCommentList and loadCommentDetail share CommentDetailJson despite different paths.
 * Sub-reviews are loaded through three paths, each with its own result type: sub_reviews,
 * sub_reviews_by_nextcb and its v2. A change to one response does not carry over to the others.
 */
public interface CommentService {

    /**
     * 发布评论
     *
     * @param body
     * @return
     */
    @o_2("/review/post_review")
    d_2<PublishCommentJson> publishComment(@a_2 JSONObject body);

    /**
     * 回复评论
     *
     * @param body
     * @return
     */
    @o_2("/review/reply_review")
    d_2<PublishCommentJson> replyComment(@a_2 JSONObject body);

    /**
     * 查询评论列表
     * @param body
     * @return
     */
    @o_2("/review/query_reviews")
    d_2<CommentDetailJson> notifyCommentList(@a_2 JSONObject body);

    /**
     * 加载评论（某条评论的楼中楼）
     *
     * @param body
     * @return
     */
    @o_2("/review/sub_reviews")
    d_2<CommentDetailJson> loadCommentDetail(@a_2 JSONObject body);

    /**
     * 提交评论评价
     * @param body
     * @return
     */
    @o_2("/user/survey_submit")
    d_2<EmptyJson> publishCommentEvaluate(@a_2 JSONObject body);

    /**
     * 用户评论列表
     *
     * @param body
     * @return
     */
    @o_2("/user/reviews")
    d_2<CommentListJson> memberComments(@a_2 JSONObject body);

    /**
     * No doc like the others; it returns MemberLikedCommentListJson, which is separate from
     * CommentListJson used by memberComments.
     */
    @o_2("/user/like_reviews")
    d_2<MemberLikedCommentListJson> memberLikedComments(@a_2 JSONObject body);

    /**
     * 加载评论（某条评论的楼中楼）
     *
     * @param body
     * @return
     */
    @o_2("/review/sub_reviews_by_nextcb")
    d_2<SubCommentsJson> subCommentsList(@a_2 JSONObject body);

    /**
     * 切刀评论校验 接口
     *
     * @param body
     * @return
     */
    @o_2("/review/check_passcard")
    d_2<CommentVipCheck> checkCutlineComment(@a_2 JSONObject body);


    /**
     * 切刀评论确认接口
     *
     * @param body
     * @return
     */
    @o_2("/review/set_passcard")
    d_2<CommentVipCheck> confirmCutlineComment(@a_2 JSONObject body);

    /**
     * Sits beside subCommentsList rather than replacing it; both stay callable and parse into
     * different types.
     */
    @o_2("/review/sub_reviews_by_nextcb_v2")
    d_2<SubCommentsJsonV2> subCommentsListV2(@a_2 JSONObject body);
}
