package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.HotReviewsJson;
import cn.galbelor.zuiyouLite.json.post.PostAndCommentsFromNotifyJson;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface PostDetailService {
    @POST("/review/hot_reviews")
    d_2<HotReviewsJson> appendComment(@Body JSONObject params);

    /**
     * /review/reviews is also declared by postAndConnentsFromNotify; here the same reply is read
     * as HotReviewsJson.
     */
    @POST("/review/reviews")
    d_2<HotReviewsJson> appendReview(@Body JSONObject params);

    /**
     * Same path as appendReview but parsed as PostAndCommentsFromNotifyJson, so a path change must
     * update both.
     */
    @POST("/review/reviews")
    d_2<PostAndCommentsFromNotifyJson> postAndConnentsFromNotify(@Body JSONObject params);

    @POST("/post/detail")
    d_2<PostDetailJson> postDetail(@Body JSONObject params);

    @POST("/user/post_survey_submit")
    d_2<EmptyJson> publishPostEvaluate(@Body JSONObject params);
}
