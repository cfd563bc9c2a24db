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
import j.e.c.c.f.e.EmptyResult
import x.w.a
import x.w.o_2
import y.d

/**
 * Every endpoint takes a single param object. Start, remove, mute, refuse and switch return
 * EmptyResult. Apply, stop, accept, invite and agree return a FansCallModel.
 */
interface FansCallApi {
  @o_2("/room/link_mic_list")
  fun fetchFansOnSeatList(@a param: FansCallCommonParam): d<FansSeatModel>

  @o_2("/room/link_mic_apply")
  fun applyFansCall(@a param: FansApplyCallParam): d<FansCallModel>

  @o_2("/room/link_mic_start")
  fun startFansCall(@a param: FansCallCommonParam): d<EmptyResult>

  @o_2("/room/link_mic_stop")
  fun stopFansCall(@a param: FansCallCommonParam): d<FansCallModel>

  @o_2("/room/link_mic_remove")
  fun removeFansCall(@a param: FansCallCommonParam): d<EmptyResult>

  /**
   * Comes back as a LivePagingResult page, not the full list.
   */
  @o_2("/room/link_mic_apply_list")
  fun fetchFansCallApplicationList(@a param: FetchApplicationListParam): d<LivePagingResult<FansCallModel>>

  @o_2("/room/link_mic_accept")
  fun acceptFansCall(@a param: AcceptFanCallParam): d<FansCallModel>

  @o_2("/room/link_mic_mute")
  fun muteFansCall(@a param: MuteFansParam): d<EmptyResult>

  @o_2("/room/link_mic_refuse")
  fun refuseFansCall(@a param: FansCallCommonParam): d<EmptyResult>

  /**
   * Yields user profiles rather than call records, so rows carry no call state.
   */
  @o_2("/room/link_mic_recommend")
  fun fetchFansCallRecommendList(@a param: FetchRecommendListParam): d<LivePagingResult<LiveUserSimpleInfo>>

  @o_2("/room/link_mic_invite")
  fun inviteFansCall(@a param: InviteFansCallParam): d<FansCallModel>

  @o_2("/room/link_mic_agree")
  fun agreeFansCall(@a param: FansCallCommonParam): d<FansCallModel>

  @o_2("/room/link_mic_switch")
  fun switchFansCallMode(@a param: SwitchFanCallModeParam): d<EmptyResult>
}
