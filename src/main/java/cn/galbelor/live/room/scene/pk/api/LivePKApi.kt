/*
 * Declares the HTTP calls for PK between live rooms as a Retrofit interface. Each method sends a
 * POST to a path under room/ and returns an RxJava 1 Observable of the parsed response. The calls
 * cover the PK switch, PK config, member search, friend and recommendation lists, direct
 * applications, joining and leaving the match room, and rules. Calls that take a parameter send
 * one of the param classes as the request body, and the others send no body.
 */
package cn.galbelor.live.room.scene.pk.api

import cn.galbelor.live.common.net.model.LiveListModel
import cn.galbelor.live.net.data.LiveRoomUserInfo
import cn.galbelor.live.room.scene.pk.api.param.ApplyPKParam
import cn.galbelor.live.room.scene.pk.api.param.ConfigPKParam
import cn.galbelor.live.room.scene.pk.api.param.FetchPKRecommendParam
import cn.galbelor.live.room.scene.pk.api.param.JoinPKSystemParam
import cn.galbelor.live.room.scene.pk.api.param.LeavePKSystemParam
import cn.galbelor.live.room.scene.pk.api.param.PKSearchParam
import cn.galbelor.live.room.scene.pk.api.result.ApplyPKResult
import cn.galbelor.live.room.scene.pk.api.result.JoinPKSystemResult
import cn.galbelor.live.room.scene.pk.api.result.PKConfigResult
import cn.galbelor.live.net.data.PKSearchResult
import cn.galbelor.live.net.data.PkRulesModel

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable
import app.live.core.net.http.entity.EmptyResult

/**
 * The paths are relative, so the Retrofit instance that creates this interface has to supply the
 * base URL.
 */
interface LivePKApi {

    /**
     * 配置PK相关开关
     */
    @POST("room/pk_set_switch")
    fun configPK(@Body param: ConfigPKParam): Observable<EmptyResult>

    /**
     * 获取PK配置
     */
    @POST("room/pk_config")
    fun fetchPKConfig(): Observable<PKConfigResult>

    /**
     * PK搜索
     */
    @POST("room/pk_search")
    fun searchMember(@Body param: PKSearchParam): Observable<PKSearchResult>

    /**
     * 获取PK好友列表
     */
    @POST("room/pk_get_friends")
    fun fetchPKFriends(): Observable<LiveListModel<LiveRoomUserInfo>>

    /**
     * 获取PK推荐列表
     */
    @POST("room/pk_recommend")
    fun fetchPKRecommend(@Body param: FetchPKRecommendParam): Observable<LiveListModel<LiveRoomUserInfo>>

    /**
     * 直播间对Pk
     */
    @POST("room/pk_apply")
    fun applyPK(@Body param: ApplyPKParam): Observable<ApplyPKResult>

    /**
     * pk匹配
     */
    @POST("room/join_pk_match_room")
    fun joinPKSystem(@Body param: JoinPKSystemParam): Observable<JoinPKSystemResult>

    /**
     * 离开pk匹配
     */
    @POST("room/leave_pk_match_room")
    fun leavePKSystem(@Body param: LeavePKSystemParam): Observable<EmptyResult>

    /**
     * 获取pk规则
     */
    @POST("room/pk_rule")
    fun getPkRules(): Observable<PkRulesModel>
}
