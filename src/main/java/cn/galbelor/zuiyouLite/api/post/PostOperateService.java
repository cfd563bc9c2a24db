package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.post.LikePostJson;
import cn.galbelor.zuiyouLite.json.topic.TopicReportTediumJson;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteResultJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

/**
 * Every call sends its parameters as a single JSONObject body.
 */
public interface PostOperateService {
    @POST("/recommend/block_topic")
    d_2<EmptyJson> blockTopic(@Body JSONObject params);

    @POST("/recommend/cancel_topicblock")
    d_2<EmptyJson> cancelBlockTopic(@Body JSONObject params);

    @POST("/favorites/post/remove")
    d_2<EmptyJson> cancelCollectPost(@Body JSONObject params);

    @POST("/post/cancel_dislike")
    d_2<EmptyJson> cancelDislike(@Body JSONObject params);

    @POST("/post/cancel_like")
    d_2<EmptyJson> cancelLike(@Body JSONObject params);

    @POST("/favorites/post/add")
    d_2<EmptyJson> collectPost(@Body JSONObject params);

    @POST("/post/delete")
    d_2<EmptyJson> deletePost(@Body JSONObject params);

    /**
     * Like and dislike share the LikePostJson reply, while their cancel calls return EmptyJson.
     */
    @POST("/post/dislike")
    d_2<LikePostJson> dislikePost(@Body JSONObject params);

    @POST("/post/like")
    d_2<LikePostJson> likePost(@Body JSONObject params);

    @POST("/topic/black_user")
    d_2<EmptyJson> limitUser(@Body JSONObject params);

    /**
     * Not the same endpoint as FunnyVoterService's /user/post_vote_submit.
     */
    @POST("/post/vote")
    d_2<VoteResultJson> postVote(@Body JSONObject params);

    @POST("/topic/delete_post_in_topic")
    d_2<EmptyJson> removePost(@Body JSONObject params);

    /**
     * Goes to /report/index and is typed Integer, unlike reportPost, which goes to /report and
     * returns EmptyJson.
     */
    @POST("/report/index")
    d_2<Integer> reportChat(@Body JSONObject params);

    @POST("/report")
    d_2<EmptyJson> reportPost(@Body JSONObject params);

    @POST("/post/disgust")
    d_2<TopicReportTediumJson> reportTedium(@Body JSONObject params);
}
