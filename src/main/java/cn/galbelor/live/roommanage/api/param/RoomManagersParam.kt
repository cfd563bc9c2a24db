package cn.galbelor.live.roommanage.api.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
Description : 房间管理员列表Request
 */
@Keep
data class RoomManagersParam(
    @field:SerializedName("sid")
    var sessionId: Long?
)
