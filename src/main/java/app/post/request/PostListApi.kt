/*
 * Builds observables for two paged lists of one user's posts: their own posts, paged by a time
 * value, and posts they liked, paged by a cursor string. Both requests go through a
 * PostListService obtained from ApiClient and send the same content-type filter. Each subscribes
 * on the IO scheduler and delivers results on the Android main thread, so callers can update views
 * directly in their subscriber.
 */
package app.post.request

import app.net.apiconfig.ApiClient
import cn.galbelor.zuiyouLite.api.post.PostListService
import cn.galbelor.zuiyouLite.json.member.MemberLikedJson
import cn.galbelor.zuiyouLite.json.post.PostListJson
import util.ParamsBuilder
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

object PostListApi {

    // 请求的内容类型
    private val cTypes = intArrayOf(1, 2)

    /**
     * lastTime is sent unchanged as the t parameter, together with mid and the shared c_types
     * array.
     */
    @JvmStatic
    fun fetchUserPosts(
        userId: Long, lastTime: Long
    ): Observable<PostListJson> {
        return ApiClient.create(PostListService::class.java)
            .loadUserPost(
                ParamsBuilder()
                    .putLong("mid", userId)
                    .putLong("t", lastTime)
                    .putIntArray("c_types", cTypes)
                    .build()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * nextCb is sent unchanged as next_cb, and an empty string is still added to the params.
     */
    @JvmStatic
    fun fetchMemberLikedPosts(
        userId: Long,
        nextCb: String
    ): Observable<MemberLikedJson> {
        return ApiClient.create(PostListService::class.java)
            .loadMemberLikedPost(
                ParamsBuilder()
                    .putLong("mid", userId)
                    .putString("next_cb", nextCb)
                    .putIntArray("c_types", cTypes)
                    .build()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
