/*
 * Declares the Retrofit endpoints for actions on a single post or topic. These cover like, dislike
 * and their cancels, collect, delete, vote, block, report and the removal of posts or users from a
 * topic. Every method posts a JSONObject body and returns an Observable that fires the request on
 * subscription. Paired actions are separate calls with no shared state, so keeping like/cancel and
 * collect/remove consistent is up to the caller.
 */
package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.post.LikePostJson;
import cn.galbelor.zuiyouLite.json.topic.TopicReportTediumJson;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteResultJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PostOperateService {
    @POST("/recommend/block_topic")
    Observable<EmptyJson> blockTopic(@Body JSONObject params);

    @POST("/recommend/cancel_topicblock")
    Observable<EmptyJson> cancelBlockTopic(@Body JSONObject params);

    @POST("/favorites/post/remove")
    Observable<EmptyJson> cancelCollectPost(@Body JSONObject params);

    @POST("/post/cancel_dislike")
    Observable<EmptyJson> cancelDislike(@Body JSONObject params);

    @POST("/post/cancel_like")
    Observable<EmptyJson> cancelLike(@Body JSONObject params);

    @POST("/favorites/post/add")
    Observable<EmptyJson> collectPost(@Body JSONObject params);

    @POST("/post/delete")
    Observable<EmptyJson> deletePost(@Body JSONObject params);

    /**
     * Dislike and like both parse their reply into LikePostJson, while their cancel calls return
     * only EmptyJson.
     */
    @POST("/post/dislike")
    Observable<LikePostJson> dislikePost(@Body JSONObject params);

    @POST("/post/like")
    Observable<LikePostJson> likePost(@Body JSONObject params);

    @POST("/topic/black_user")
    Observable<EmptyJson> limitUser(@Body JSONObject params);

    /**
     * The vote result is parsed into VoteResultJson, a type declared under the UI post-list
     * package and not under the json packages.
     */
    @POST("/post/vote")
    Observable<VoteResultJson> postVote(@Body JSONObject params);

    @POST("/topic/delete_post_in_topic")
    Observable<EmptyJson> removePost(@Body JSONObject params);

    /**
     * The reply is parsed straight into an Integer rather than a JSON wrapper type, so the
     * converter must be able to read the body as a bare number.
     */
    @POST("/report/index")
    Observable<Integer> reportChat(@Body JSONObject params);

    @POST("/report")
    Observable<EmptyJson> reportPost(@Body JSONObject params);

    @POST("/post/disgust")
    Observable<TopicReportTediumJson> reportTedium(@Body JSONObject params);
}
