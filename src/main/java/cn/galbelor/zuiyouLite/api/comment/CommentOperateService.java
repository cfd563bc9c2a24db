package cn.galbelor.zuiyouLite.api.comment;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.LikeCommentJson;

import org.json.JSONObject;

import tt.a_2;
import tt.o_2;

import ut.d_2;

public interface CommentOperateService {

    /**
     * Like and dislike return LikeCommentJson, while their cancel calls return EmptyJson; keep
     * that pairing when adding actions.
     */
    @o_2("/review/like")
    d_2<LikeCommentJson> likeComment(@a_2 JSONObject body);

    @o_2("/review/cancel_like")
    d_2<EmptyJson> cancelLike(@a_2 JSONObject body);

    @o_2("/review/dislike")
    d_2<LikeCommentJson> dislikeComment(@a_2 JSONObject body);

    @o_2("/review/cancel_dislike")
    d_2<EmptyJson> cancelDislike(@a_2 JSONObject body);

    @o_2("/review/del_review")
    d_2<EmptyJson> deleteComment(@a_2 JSONObject body);

    /**
     * Void result: callers learn only success or failure, never any response content.
     */
    @o_2("/review/disgust")
    d_2<Void> reportComment(@a_2 JSONObject body);

    /**
     * 推荐神评
     *
     * @param body
     * @return
     */
    @o_2("/review/rec_godrev")
    d_2<EmptyJson> sendGodComment(@a_2 JSONObject body);
}
