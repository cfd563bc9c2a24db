/*
 * Declares a single Retrofit POST that submits a vote. The JSONObject body goes out as given, and
 * the reply is read as EmptyJson.
 */
package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FunnyVoterService {
    @POST("/user/post_vote_submit")
    Observable<EmptyJson> postVoteSubmit(@Body JSONObject params);
}
