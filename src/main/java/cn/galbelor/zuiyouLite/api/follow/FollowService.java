package cn.galbelor.zuiyouLite.api.follow;

import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;

import org.json.JSONObject;

import http.Body;
import http.HttpPost;

import rx.Observable2;

/**
 * These two paths are also declared by follow and cancelFollow in MemberService, so change them in
 * both places.
 */
public interface FollowService {

    @HttpPost("/attention/add")
    Observable2<FollowStatusJson> follow(@Body JSONObject object);

    @HttpPost("/attention/cancel")
    Observable2<FollowStatusJson> cancelFollow(@Body JSONObject object);

}
