/*
 * Retrofit POST to the room activity index, emitting the parsed response as an Observable.
 */
package cn.galbelor.zuiyouLite.live.api

import cn.galbelor.zuiyouLite.live.response.LiveSquareEventResponse
import retrofit2.http.POST
import rx.Observable

interface LiveSquareApi {
    @POST("/room/index_act")
    fun getLiveSquareEvents():
            Observable<LiveSquareEventResponse>
}
