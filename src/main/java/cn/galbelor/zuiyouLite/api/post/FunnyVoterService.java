package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

/**
 * Distinct from PostOperateService.postVote, which posts to /post/vote and returns VoteResultJson.
 */
public interface FunnyVoterService {
    @POST("/user/post_vote_submit")
    d_2<EmptyJson> postVoteSubmit(@Body JSONObject params);
}
