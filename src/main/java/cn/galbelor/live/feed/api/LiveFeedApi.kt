/*
 * Retrofit endpoint that posts to the room activity path and emits one parsed response.
 */
package cn.galbelor.live.feed.api

import retrofit2.http.POST
import rx.Observable

interface LiveFeedApi {

    @POST("/room/index_act")
    fun getLiveSquareEvents(): Observable<LiveSquareEventResponse>
}
