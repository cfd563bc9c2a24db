/*
 * Retrofit calls for like messages and like details on posts and reviews, plus the user's own
 * liked list. Each emits its parsed JSON type when subscribed.
 */
package cn.galbelor.zuiyouLite.api.like;

import cn.galbelor.zuiyouLite.json.like.LikeCountJson;
import cn.galbelor.zuiyouLite.json.like.LikeJson;
import cn.galbelor.zuiyouLite.json.like.LikeListJson;
import cn.galbelor.zuiyouLite.json.like.PostLikeJson;
import cn.galbelor.zuiyouLite.json.like.ReviewLikeJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LikeListService {

    /**
     * The only call here without a body; every other method takes a JSONObject built by the
     * caller.
     */
    @POST("/user/get_like_msg_count")
    Observable<LikeCountJson> likeMsgCount();


    @POST("/user/get_like_msgs")
    Observable<LikeJson> likeMsgList(@Body JSONObject jo);


    @POST("/post/get_like_detail")
    Observable<PostLikeJson> postLikeList(@Body JSONObject jo);


    @POST("/review/get_like_detail")
    Observable<ReviewLikeJson> reviewLikeList(@Body JSONObject jo);



    @POST("/my/likened_detail")
    Observable<LikeListJson> loadLikeList(@Body JSONObject jo);

}
