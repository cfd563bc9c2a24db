package cn.galbelor.zuiyouLite.api.member;

import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;
import cn.galbelor.zuiyouLite.json.member.MemberListJson;

import org.json.JSONObject;

import http.Body;
import http.HttpPost;

import rx.Observable2;

public interface MemberService {


    @HttpPost("/user/profile")
    Observable2<MemberDetailJson> loadDetail(@Body JSONObject object);


    /**
     * loadUserFollowT below posts to the same path but returns an untyped Object.
     */
    @HttpPost("/attention/user_atts")
    Observable2<MemberListJson> loadUserFollow(@Body JSONObject object);

    @HttpPost("/attention/user_atts")
    Observable2<Object> loadUserFollowT(@Body JSONObject object);


    @HttpPost("/attention/user_fans")
    Observable2<MemberListJson> loadUserFans(@Body JSONObject object);


    @HttpPost("/search/atts_user") Observable2<MemberListJson> searchAttsUser(@Body JSONObject object);


    @HttpPost("topic/get_categories_mover")
    Observable2<Object> loadCategoriesMover(@Body JSONObject object);


    /**
     * These follow endpoints are also declared in FollowService, so keep both paths in step.
     */
    @HttpPost("/attention/add")
    Observable2<FollowStatusJson> follow(@Body JSONObject object);


    @HttpPost("/attention/cancel")
    Observable2<FollowStatusJson> cancelFollow(@Body JSONObject object);


    /**
     * With a Void result, callers get no reply data.
     */
    @HttpPost("/user/disgust")
    Observable2<Void> report(@Body JSONObject object);


}
