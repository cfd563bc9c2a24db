/*
 * Declares the Retrofit endpoints for moderating a live room by session id: two queries fetch the
 * muted users (paged by offset and limit) and the room managers, and two commands mute or unmute a
 * user and add or remove a manager.
 */
package cn.galbelor.live.roommanage.api

import cn.galbelor.live.roommanage.api.param.MuteOperationParam
import cn.galbelor.live.roommanage.api.param.MuteUsersParam
import cn.galbelor.live.roommanage.api.param.RoomManagerOperationParam
import cn.galbelor.live.roommanage.api.param.RoomManagersParam
import cn.galbelor.live.roommanage.api.result.LiveMuteUsersModel
import cn.galbelor.live.roommanage.api.result.LiveRoomManagesModel
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * Each method POSTs its param object as the request body and returns an RxJava 1 Observable, and
 * the two commands' results carry no data.
 */
interface LiveRoomManageApi {
    //获取禁言用户
    @POST("/room/get_disable_speak_members")
    fun getMuteUsers(@Body param: MuteUsersParam): Observable<LiveMuteUsersModel>

    //获取房间管理员
    @POST("/room/get_managers")
    fun getRoomManagers(@Body param: RoomManagersParam): Observable<LiveRoomManagesModel>

    //设置禁言
    @POST("/room/set_speak_status")
    fun setMuteUser(@Body param: MuteOperationParam): Observable<app.live.core.net.http.entity.EmptyResult>

    //设置管理员
    @POST("/room/set_manager")
    fun setRoomManager(@Body param: RoomManagerOperationParam): Observable<app.live.core.net.http.entity.EmptyResult>
}
