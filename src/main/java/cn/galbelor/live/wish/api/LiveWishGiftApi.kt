/*
 * Retrofit declarations for the wish wall endpoints, each a POST that returns an RxJava 1
 * Observable of its response type. The gift pool, the selected gifts and the guide flag are
 * fetched or updated separately, and no endpoint here depends on another.
 */
package cn.galbelor.live.wish.api

import cn.galbelor.live.wish.model.request.LiveWishGiftGuideStateRequest
import cn.galbelor.live.wish.model.request.LiveWishGiftRequest
import cn.galbelor.live.wish.model.request.LiveWishGiftUpdateRequest
import cn.galbelor.live.wish.model.response.LiveWishGiftGuideResponse
import cn.galbelor.live.wish.model.response.LiveWishGiftListResponse
import cn.galbelor.live.wish.model.response.LiveWishGiftResponse
import app.live.core.net.http.entity.EmptyResult
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface LiveWishGiftApi {

    @POST("/activity/wishwall_status_update")
    fun updateWishGifts(@Body request: LiveWishGiftUpdateRequest): Observable<LiveWishGiftResponse>

    @POST("/activity/wishwall_status")
    fun getSelectedWishGifts(@Body request: LiveWishGiftRequest): Observable<LiveWishGiftResponse>

    /**
     * Unlike the other calls, this one sends no request body.
     */
    @POST("/activity/wish_wall_gift_pool")
    fun getWishGifts(): Observable<LiveWishGiftListResponse>

    /**
     * The setter and the getter below take the same request type; the setter yields EmptyResult,
     * so a caller learns only success or failure.
     */
    @POST("/activity/set_guildconfig")
    fun setWishGiftGuideState(@Body request: LiveWishGiftGuideStateRequest): Observable<EmptyResult>

    @POST("/activity/get_guildconfig")
    fun getWishGiftGuideState(@Body request: LiveWishGiftGuideStateRequest): Observable<LiveWishGiftGuideResponse>
}
