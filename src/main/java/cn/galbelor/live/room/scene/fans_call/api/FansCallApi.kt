/*
 * Retrofit interface for fan call requests in a room. Each method POSTs its param object as the
 * request body to a /room/link_mic_ path and returns an rx Observable of the parsed response.
 * Start, remove, mute, refuse and switch return EmptyResult. Apply, stop, accept, invite and agree
 * return a FansCallModel. The application and recommend lists return LivePagingResult pages.
 */
package cn.galbelor.live.room.scene.fans_call.api

import cn.galbelor.live.common.paging.LivePagingResult
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.scene.fans_call.api.param.AcceptFanCallParam
import cn.galbelor.live.room.scene.fans_call.api.param.FansApplyCallParam
import cn.galbelor.live.room.scene.fans_call.api.param.FansCallCommonParam
import cn.galbelor.live.room.scene.fans_call.api.param.FetchApplicationListParam
import cn.galbelor.live.room.scene.fans_call.api.param.FetchRecommendListParam
import cn.galbelor.live.room.scene.fans_call.api.param.InviteFansCallParam
import cn.galbelor.live.room.scene.fans_call.api.param.MuteFansParam
import cn.galbelor.live.room.scene.fans_call.api.param.SwitchFanCallModeParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.model.FansSeatModel
import app.live.core.net.http.entity.EmptyResult
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface FansCallApi {
  /**
   * Uses FansCallCommonParam, the body shared with start, stop, remove, refuse and agree. It
   * returns a single FansSeatModel rather than a page.
   */
  @POST("/room/link_mic_list")
  fun fetchFansOnSeatList(@Body param: FansCallCommonParam): Observable<FansSeatModel>

  @POST("/room/link_mic_apply")
  fun applyFansCall(@Body param: FansApplyCallParam): Observable<FansCallModel>

  @POST("/room/link_mic_start")
  fun startFansCall(@Body param: FansCallCommonParam): Observable<EmptyResult>

  @POST("/room/link_mic_stop")
  fun stopFansCall(@Body param: FansCallCommonParam): Observable<FansCallModel>

  @POST("/room/link_mic_remove")
  fun removeFansCall(@Body param: FansCallCommonParam): Observable<EmptyResult>

  /**
   * Paged list whose items are FansCallModel records, unlike the recommend list below, whose items
   * are LiveUserSimpleInfo.
   */
  @POST("/room/link_mic_apply_list")
  fun fetchFansCallApplicationList(@Body param: FetchApplicationListParam): Observable<LivePagingResult<FansCallModel>>

  @POST("/room/link_mic_accept")
  fun acceptFansCall(@Body param: AcceptFanCallParam): Observable<FansCallModel>

  @POST("/room/link_mic_mute")
  fun muteFansCall(@Body param: MuteFansParam): Observable<EmptyResult>

  @POST("/room/link_mic_refuse")
  fun refuseFansCall(@Body param: FansCallCommonParam): Observable<EmptyResult>

  @POST("/room/link_mic_recommend")
  fun fetchFansCallRecommendList(@Body param: FetchRecommendListParam): Observable<LivePagingResult<LiveUserSimpleInfo>>

  @POST("/room/link_mic_invite")
  fun inviteFansCall(@Body param: InviteFansCallParam): Observable<FansCallModel>

  @POST("/room/link_mic_agree")
  fun agreeFansCall(@Body param: FansCallCommonParam): Observable<FansCallModel>

  /**
   * The mode switch takes its own SwitchFanCallModeParam body and returns no data.
   */
  @POST("/room/link_mic_switch")
  fun switchFansCallMode(@Body param: SwitchFanCallModeParam): Observable<EmptyResult>
}
