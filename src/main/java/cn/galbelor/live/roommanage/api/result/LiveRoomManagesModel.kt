package cn.galbelor.live.roommanage.api.result

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import com.google.gson.annotations.SerializedName

/**
Description : 房间管理员列表
 */
@Keep
data class LiveRoomManagesModel(
    @field:SerializedName("managers")
    var managersBriefInfo: MutableList<RoomManagerBriefInfo>?,
    @field:SerializedName("mids")
    var roomManagers: Map<String, LiveUserSimpleInfo>?
)
