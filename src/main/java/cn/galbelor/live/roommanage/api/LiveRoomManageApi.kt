package cn.galbelor.live.roommanage.api

import cn.galbelor.live.roommanage.api.param.MuteOperationParam
import cn.galbelor.live.roommanage.api.param.MuteUsersParam
import cn.galbelor.live.roommanage.api.param.RoomManagerOperationParam
import cn.galbelor.live.roommanage.api.param.RoomManagersParam
import cn.galbelor.live.roommanage.api.result.LiveMuteUsersModel
import cn.galbelor.live.roommanage.api.result.LiveRoomManagesModel
import x.w.a
import x.w.o_2
import y.d

/**
 * Each call takes one param object and returns its result wrapped in d. The two list calls return
 * their own models, while both set calls share one result type.
 */
interface LiveRoomManageApi {
    //获取禁言用户
    @o_2("/room/get_disable_speak_members")
    fun getMuteUsers(@a param: MuteUsersParam): d<LiveMuteUsersModel>

    //获取房间管理员
    @o_2("/room/get_managers")
    fun getRoomManagers(@a param: RoomManagersParam): d<LiveRoomManagesModel>

    //设置禁言
    @o_2("/room/set_speak_status")
    fun setMuteUser(@a param: MuteOperationParam): d<j.e.c.c.f.e.a>

    //设置管理员
    @o_2("/room/set_manager")
    fun setRoomManager(@a param: RoomManagerOperationParam): d<j.e.c.c.f.e.a>
}
