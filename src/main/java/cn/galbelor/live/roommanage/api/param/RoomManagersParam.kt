package cn.galbelor.live.roommanage.api.param

import androidx.annotation.Keep
import k.m.d.t.c

/**
Description : 房间管理员列表Request
 */
@Keep
data class RoomManagersParam(
    @field:c("sid")
    var sessionId: Long?
)
