package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.member.MemberLikedJson;
import cn.galbelor.zuiyouLite.json.post.FollowPostListJson;
import cn.galbelor.zuiyouLite.json.post.LikedListJson;
import cn.galbelor.zuiyouLite.json.post.LocalPushPostJson;
import cn.galbelor.zuiyouLite.json.post.PostListJson;
import cn.galbelor.zuiyouLite.json.post.PostListJsonWithNext;
import cn.galbelor.zuiyouLite.json.post.RecommendPostListJson;
import cn.galbelor.zuiyouLite.json.post.TopicPostListJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface PostListService {
    @POST("/post/download")
    d_2<EmptyJson> downloadFinishReport(@Body JSONObject params);

    /**
     * Collection, my posts and user posts all parse into PostListJson, so changing that type
     * affects all three lists.
     */
    @POST("/favorites/post/list")
    d_2<PostListJson> loadCollection(@Body JSONObject params);

    @POST("/attention/follow_list")
    d_2<FollowPostListJson> loadFollowPostList(@Body JSONObject params);

    /**
     * Differs from loadMemberLikedPost in both path and reply type (LikedListJson rather than
     * MemberLikedJson).
     */
    @POST("/my/likedposts")
    d_2<LikedListJson> loadLikedPost(@Body JSONObject params);

    @POST("/push/local_push_new_user")
    d_2<LocalPushPostJson> loadLocalPushNewUser(@Body JSONObject params);

    @POST("/user/likes")
    d_2<MemberLikedJson> loadMemberLikedPost(@Body JSONObject params);

    @POST("/my/posts")
    d_2<PostListJson> loadMyPost(@Body JSONObject params);

    @POST("/index/recommend")
    d_2<RecommendPostListJson> loadRecommend(@Body JSONObject params);

    /**
     * The only list call here whose reply is typed PostListJsonWithNext.
     */
    @POST("/post/get_posts_by_template")
    d_2<PostListJsonWithNext> loadTemplatePost(@Body JSONObject params);

    @POST("/topic/posts_list")
    d_2<TopicPostListJson> loadTopicPostList(@Body JSONObject params);

    @POST("/user/posts")
    d_2<PostListJson> loadUserPost(@Body JSONObject params);
}
