/*
 * Declares the Retrofit POST that fetches recommended live rooms, sending a location body and
 * returning an RxJava Observable of the result.
 */
package cn.galbelor.live.ui.views.recommend.api

import cn.galbelor.live.ui.views.recommend.api.param.FetchRecommendsParam
import cn.galbelor.live.ui.views.recommend.api.result.RecommendLiveResult

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface RecommendLiveApi {
    /**
     * 获取开播列表
     */
    @POST("/room/live_rand_recommend")
    fun fetchRecommendLive(@Body param: FetchRecommendsParam): Observable<RecommendLiveResult>
}
