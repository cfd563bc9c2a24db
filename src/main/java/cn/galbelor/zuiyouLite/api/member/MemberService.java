/*
 * Retrofit calls for user profiles and relations: profile detail, follow and fan lists, search
 * over followed users, topic categories, follow, unfollow and report. Every method posts a
 * caller-built JSONObject body and emits the parsed reply when subscribed.
 */
package cn.galbelor.zuiyouLite.api.member;

import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;
import cn.galbelor.zuiyouLite.json.member.MemberListJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MemberService {


    @POST("/user/profile")
    Observable<MemberDetailJson> loadDetail(@Body JSONObject object);


    @POST("/attention/user_atts")
    Observable<MemberListJson> loadUserFollow(@Body JSONObject object);

    /**
     * Same endpoint as loadUserFollow but typed Object, so the caller gets the converter's raw
     * output instead of MemberListJson.
     */
    @POST("/attention/user_atts")
    Observable<Object> loadUserFollowT(@Body JSONObject object);


    @POST("/attention/user_fans")
    Observable<MemberListJson> loadUserFans(@Body JSONObject object);


    @POST("/search/atts_user") Observable<MemberListJson> searchAttsUser(@Body JSONObject object);


    @POST("topic/get_categories_mover")
    Observable<Object> loadCategoriesMover(@Body JSONObject object);


    /**
     * Repeats FollowService's follow and cancelFollow endpoints with the same FollowStatusJson
     * result.
     */
    @POST("/attention/add")
    Observable<FollowStatusJson> follow(@Body JSONObject object);


    @POST("/attention/cancel")
    Observable<FollowStatusJson> cancelFollow(@Body JSONObject object);


    @POST("/user/disgust")
    Observable<Void> report(@Body JSONObject object);


}
