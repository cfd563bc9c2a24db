/*
 * Follow and cancel-follow requests: both post the caller's JSONObject body and parse the reply
 * into FollowStatusJson.
 */
package cn.galbelor.zuiyouLite.api.follow;

import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FollowService {

    @POST("/attention/add")
    Observable<FollowStatusJson> follow(@Body JSONObject object);

    @POST("/attention/cancel")
    Observable<FollowStatusJson> cancelFollow(@Body JSONObject object);

}
