/*
 * Retrofit endpoints for comments: publishing and replying, querying lists and nested replies,
 * per-user comment and liked-comment lists, evaluation submit, and the passcard check and confirm
 * pair. Each posts a JSONObject body and returns an rx Observable of the parsed type. Nested
 * replies come from three endpoints: sub_reviews yields CommentDetailJson, while the nextcb pair
 * yields SubCommentsJson and SubCommentsJsonV2.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The interface is stateless; any ordering between check_passcard and set_passcard rests with
 * callers.
 */
public interface CommentService {

    /**
     * 发布评论
     *
     * @param body
     * @return
     */
    @POST("/review/post_review")
    Observable<PublishCommentJson> publishComment(@Body JSONObject body);

    /**
     * 回复评论
     *
     * @param body
     * @return
     */
    @POST("/review/reply_review")
    Observable<PublishCommentJson> replyComment(@Body JSONObject body);

    /**
     * 查询评论列表
     * @param body
     * @return
     */
    @POST("/review/query_reviews")
    Observable<CommentDetailJson> notifyCommentList(@Body JSONObject body);

    /**
     * 加载评论（某条评论的楼中楼）
     *
     * @param body
     * @return
     */
    @POST("/review/sub_reviews")
    Observable<CommentDetailJson> loadCommentDetail(@Body JSONObject body);

    /**
     * 提交评论评价
     * @param body
     * @return
     */
    @POST("/user/survey_submit")
    Observable<EmptyJson> publishCommentEvaluate(@Body JSONObject body);

    /**
     * 用户评论列表
     *
     * @param body
     * @return
     */
    @POST("/user/reviews")
    Observable<CommentListJson> memberComments(@Body JSONObject body);

    /**
     * Liked comments parse into MemberLikedCommentListJson, a type separate from the
     * CommentListJson returned by memberComments.
     */
    @POST("/user/like_reviews")
    Observable<MemberLikedCommentListJson> memberLikedComments(@Body JSONObject body);

    /**
     * 加载评论（某条评论的楼中楼）
     *
     * @param body
     * @return
     */
    @POST("/review/sub_reviews_by_nextcb")
    Observable<SubCommentsJson> subCommentsList(@Body JSONObject body);

    /**
     * 切刀评论校验 接口
     *
     * @param body
     * @return
     */
    @POST("/review/check_passcard")
    Observable<CommentVipCheck> checkCutlineComment(@Body JSONObject body);


    /**
     * 切刀评论确认接口
     *
     * @param body
     * @return
     */
    @POST("/review/set_passcard")
    Observable<CommentVipCheck> confirmCutlineComment(@Body JSONObject body);

    /**
     * Posts to the v2 path and parses the reply into SubCommentsJsonV2 rather than
     * SubCommentsJson.
     */
    @POST("/review/sub_reviews_by_nextcb_v2")
    Observable<SubCommentsJsonV2> subCommentsListV2(@Body JSONObject body);
}
