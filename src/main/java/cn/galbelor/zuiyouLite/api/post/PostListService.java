/*
 * Declares the Retrofit endpoints that load pages of posts for the app's feeds: recommend, follow,
 * topic, template, collection, my posts, a user's posts and liked lists. It also declares a
 * download-completion report and a local push lookup. Each method takes a JSONObject of request
 * parameters and returns an Observable. The response is parsed into the feed-specific type by the
 * converter of the Retrofit instance that builds this service. No method keeps state, so paging
 * values such as cursors must travel in params on every call.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PostListService {
    /**
     * This report returns EmptyJson, unlike the loaders below, so subscribers learn only whether
     * the call succeeded.
     */
    @POST("/post/download")
    Observable<EmptyJson> downloadFinishReport(@Body JSONObject params);

    @POST("/favorites/post/list")
    Observable<PostListJson> loadCollection(@Body JSONObject params);

    @POST("/attention/follow_list")
    Observable<FollowPostListJson> loadFollowPostList(@Body JSONObject params);

    @POST("/my/likedposts")
    Observable<LikedListJson> loadLikedPost(@Body JSONObject params);

    @POST("/push/local_push_new_user")
    Observable<LocalPushPostJson> loadLocalPushNewUser(@Body JSONObject params);

    /**
     * This is a separate path from loadLikedPost, and its reply is parsed as MemberLikedJson
     * rather than LikedListJson.
     */
    @POST("/user/likes")
    Observable<MemberLikedJson> loadMemberLikedPost(@Body JSONObject params);

    @POST("/my/posts")
    Observable<PostListJson> loadMyPost(@Body JSONObject params);

    @POST("/index/recommend")
    Observable<RecommendPostListJson> loadRecommend(@Body JSONObject params);

    /**
     * This is the only loader here parsed into PostListJsonWithNext. Callers paging template posts
     * read their continuation from that type.
     */
    @POST("/post/get_posts_by_template")
    Observable<PostListJsonWithNext> loadTemplatePost(@Body JSONObject params);

    @POST("/topic/posts_list")
    Observable<TopicPostListJson> loadTopicPostList(@Body JSONObject params);

    @POST("/user/posts")
    Observable<PostListJson> loadUserPost(@Body JSONObject params);
}
