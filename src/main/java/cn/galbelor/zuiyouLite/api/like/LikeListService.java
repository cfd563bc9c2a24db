package cn.galbelor.zuiyouLite.api.like;

import cn.galbelor.zuiyouLite.json.like.LikeCountJson;
import cn.galbelor.zuiyouLite.json.like.LikeJson;
import cn.galbelor.zuiyouLite.json.like.LikeListJson;
import cn.galbelor.zuiyouLite.json.like.PostLikeJson;
import cn.galbelor.zuiyouLite.json.like.ReviewLikeJson;

import org.json.JSONObject;

import http.Body;
import http.HttpPost;

import rx.Observable2;

public interface LikeListService {

    /**
     * This is the only call here that sends no request body.
     */
    @HttpPost("/user/get_like_msg_count")
    Observable2<LikeCountJson> likeMsgCount();


    @HttpPost("/user/get_like_msgs")
    Observable2<LikeJson> likeMsgList(@Body JSONObject jo);


    /**
     * Post and review like details use parallel endpoints with distinct result types, so keep them
     * paired when changing either.
     */
    @HttpPost("/post/get_like_detail")
    Observable2<PostLikeJson> postLikeList(@Body JSONObject jo);


    @HttpPost("/review/get_like_detail")
    Observable2<ReviewLikeJson> reviewLikeList(@Body JSONObject jo);



    @HttpPost("/my/likened_detail")
    Observable2<LikeListJson> loadLikeList(@Body JSONObject jo);

}
