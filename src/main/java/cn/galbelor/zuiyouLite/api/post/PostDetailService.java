/*
 * Declares the Retrofit endpoints behind a post's detail view: the post itself, hot and regular
 * reviews, and a survey submission. Each call returns a cold RxJava Observable, so the HTTP
 * request runs only when something subscribes, and it runs again for every new subscription.
 */
package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.HotReviewsJson;
import cn.galbelor.zuiyouLite.json.post.PostAndCommentsFromNotifyJson;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PostDetailService {
    @POST("/review/hot_reviews")
    Observable<HotReviewsJson> appendComment(@Body JSONObject params);

    @POST("/review/reviews")
    Observable<HotReviewsJson> appendReview(@Body JSONObject params);

    /**
     * This uses the same path as appendReview. The same response is parsed into
     * PostAndCommentsFromNotifyJson here instead of HotReviewsJson, so the caller picks the parsed
     * shape by choosing the method.
     */
    @POST("/review/reviews")
    Observable<PostAndCommentsFromNotifyJson> postAndConnentsFromNotify(@Body JSONObject params);

    @POST("/post/detail")
    Observable<PostDetailJson> postDetail(@Body JSONObject params);

    @POST("/user/post_survey_submit")
    Observable<EmptyJson> publishPostEvaluate(@Body JSONObject params);
}
