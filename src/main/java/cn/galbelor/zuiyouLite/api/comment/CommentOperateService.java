/*
 * Retrofit endpoints for acting on a comment: like, dislike, cancelling either, delete, report and
 * recommend. Each one posts a JSONObject body.
 */
package cn.galbelor.zuiyouLite.api.comment;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.LikeCommentJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CommentOperateService {

    /**
     * Like and dislike return LikeCommentJson while their cancels return EmptyJson, so only the
     * forward actions yield data.
     */
    @POST("/review/like")
    Observable<LikeCommentJson> likeComment(@Body JSONObject body);

    @POST("/review/cancel_like")
    Observable<EmptyJson> cancelLike(@Body JSONObject body);

    @POST("/review/dislike")
    Observable<LikeCommentJson> dislikeComment(@Body JSONObject body);

    @POST("/review/cancel_dislike")
    Observable<EmptyJson> cancelDislike(@Body JSONObject body);

    @POST("/review/del_review")
    Observable<EmptyJson> deleteComment(@Body JSONObject body);

    /**
     * With a Void result Retrofit discards the response body, so callers see only completion or
     * error.
     */
    @POST("/review/disgust")
    Observable<Void> reportComment(@Body JSONObject body);

    /**
     * 推荐神评
     *
     * @param body
     * @return
     */
    @POST("/review/rec_godrev")
    Observable<EmptyJson> sendGodComment(@Body JSONObject body);
}
